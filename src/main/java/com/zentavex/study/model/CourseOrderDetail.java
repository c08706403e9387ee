package com.zentavex.study.model;

/** A course order; as a PayOrderDetail it also carries the pay order ChoosePayWay pays. */
public class CourseOrderDetail extends PayOrderDetail {
    /**
     * Status and price of the order itself.
     */
    private CourseOrder courseOrder;
    /**
     * The course being bought, with its school year and subject.
     */
    private CourseWKDetail courseWKDetail;

    public CourseOrderDetail() {
    }

    public CourseOrder getCourseOrder() {
        return courseOrder;
    }

    public void setCourseOrder(CourseOrder courseOrder) {
        this.courseOrder = courseOrder;
    }

    public CourseWKDetail getCourseWKDetail() {
        return courseWKDetail;
    }

    public void setCourseWKDetail(CourseWKDetail courseWKDetail) {
        this.courseWKDetail = courseWKDetail;
    }
}
