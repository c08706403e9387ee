/*
 * One node of a knowledge-point tree, with its depth level, label, and counts of questions and
 * videos. All of these are plain fields with getters and setters.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A knowledge point; pid is the parent (0 for roots), image is set by the app. */
public class Knowledge implements Serializable {
    private int id;
    /**
     * A node's children are the nodes whose pid equals its id, so the tree is rebuilt by grouping
     * nodes on pid.
     */
    private int pid;
    private int level;
    private String text;
    /**
     * The question and video counts are ints that stay 0 until set.
     */
    private int question_num;
    private int video_num;
    private String image;

    public Knowledge() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
