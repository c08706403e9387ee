/*
 * Serializable wrapper around one Paper, which stays null until setPaper is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class PaperDetail implements Serializable {
    private Paper paper;

    public PaperDetail() {
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }
}
