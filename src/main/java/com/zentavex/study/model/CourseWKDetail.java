/*
 * Groups a CourseWK with its school-year Grade and its Subject in one Serializable record. Each
 * part is null until its setter runs.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class CourseWKDetail implements Serializable {
    private CourseWK courseWK;
    /**
     * The field and its accessors use the name k12Grade but hold a Grade, not a KGrade.
     */
    private Grade k12Grade;
    private Subject subject;

    public CourseWKDetail() {
    }

    public CourseWK getCourseWK() {
        return courseWK;
    }

    public void setCourseWK(CourseWK courseWK) {
        this.courseWK = courseWK;
    }

    public Grade getK12Grade() {
        return k12Grade;
    }

    public void setK12Grade(Grade k12Grade) {
        this.k12Grade = k12Grade;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }
}
