/*
 * Serializable video set record with an id, a title, a picture address and two counters, all
 * through plain accessors.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class VideoSet implements Serializable {
    /**
     * An int id, 0 until set.
     */
    private int set_id;
    private String title;
    /**
     * The address is kept as text and is not checked here.
     */
    private String pic_url;
    /**
     * play_num and video_num are ints, so each tops out at 2,147,483,647 and reads 0 when unset.
     */
    private int play_num;
    private int video_num;

    public VideoSet() {
    }

    public int getSet_id() {
        return set_id;
    }

    public void setSet_id(int set_id) {
        this.set_id = set_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }
}
