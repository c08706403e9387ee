/*
 * Serializable teacher profile holding a user id, a name, years of teaching, an hourly cost and a
 * profile text, all through plain accessors.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** teach_year in years, teach_cost per hour. */
public class Teacher implements Serializable {
    private int uid;
    private String user_name;
    /**
     * Whole years in an int; reads 0 when unset.
     */
    private int teach_year;
    /**
     * An int, so a fractional hourly cost cannot be held; an unset cost reads 0.
     */
    private int teach_cost;
    /**
     * Free text, null until set.
     */
    private String profile;

    public Teacher() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getTeach_year() {
        return teach_year;
    }

    public void setTeach_year(int teach_year) {
        this.teach_year = teach_year;
    }

    public int getTeach_cost() {
        return teach_cost;
    }

    public void setTeach_cost(int teach_cost) {
        this.teach_cost = teach_cost;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
