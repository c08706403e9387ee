/*
 * Two counters for an item, favorites and praises. Both are ints that start at 0 until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** Favorite and praise counts of an item. */
public class Dynamic implements Serializable {
    private int favorites;
    private int praises;

    public Dynamic() {
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }
}
