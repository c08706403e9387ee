/*
 * Serializable holder of one VideoDetail, which stays null until setVideoDetail is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A lesson of a course. */
public class KnowledgeNewDetail implements Serializable {
    private VideoDetail videoDetail;

    public KnowledgeNewDetail() {
    }

    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }
}
