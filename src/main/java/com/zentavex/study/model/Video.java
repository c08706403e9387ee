/*
 * Serializable video record with an int id, a title and two separate video address strings, all
 * held through plain accessors.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class Video implements Serializable {
    private int video_id;
    private String title;
    /**
     * The two addresses are independent fields, so setting one leaves the other unchanged and a
     * caller must choose which to read.
     */
    private String video_url;
    private String video_url_mp4;

    public Video() {
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_url_mp4() {
        return video_url_mp4;
    }

    public void setVideo_url_mp4(String video_url_mp4) {
        this.video_url_mp4 = video_url_mp4;
    }
}
