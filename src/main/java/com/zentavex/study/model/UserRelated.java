/*
 * Serializable pair of int flags. An unset flag reads 0, so an object never filled in shows the
 * item as neither favorited nor praised.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** Whether the current user favorited / praised an item (1 = yes). */
public class UserRelated implements Serializable {
    private int is_favorite;
    private int is_praise;

    public UserRelated() {
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }
}
