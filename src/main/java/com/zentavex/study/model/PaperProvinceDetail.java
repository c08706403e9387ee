/*
 * Serializable pair of an Area and a count. The two-argument constructor sets both, while the
 * no-argument one leaves area null and num at 0.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A province that has papers, with their number. */
public class PaperProvinceDetail implements Serializable {
    private Area area;
    private int num;

    public PaperProvinceDetail() {
    }

    public PaperProvinceDetail(Area area, int num) {
        this.area = area;
        this.num = num;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }
}
