/*
 * Pairs a VideoSet with its Grade and Subject in one serializable object. Each part is null until
 * its setter is called, and the getters return the stored objects.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class VideosetDetail implements Serializable {
    private VideoSet videoSet;
    private Grade grade;
    private Subject subject;

    public VideosetDetail() {
    }

    public VideoSet getVideoSet() {
        return videoSet;
    }

    public void setVideoSet(VideoSet videoSet) {
        this.videoSet = videoSet;
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }
}
