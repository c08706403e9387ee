/*
 * The accessors only store and return values. Every QuestionDetail in the result list must be
 * serializable too for the record to serialize.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.List;

/** A picture search kept on the device: the photo, the first result's text, the time (ms) and all results. */
public class PictureRecord implements Serializable {
    private String picPath;
    /**
     * Kept separately from searchResult, so setting one does not change the other.
     */
    private String picContent;
    private long picTime;
    /**
     * The getter returns this same list, so edits made through it change the record.
     */
    private List<QuestionDetail> searchResult;

    public PictureRecord() {
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPicContent() {
        return picContent;
    }

    public void setPicContent(String picContent) {
        this.picContent = picContent;
    }

    public long getPicTime() {
        return picTime;
    }

    public void setPicTime(long picTime) {
        this.picTime = picTime;
    }

    public List<QuestionDetail> getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(List<QuestionDetail> searchResult) {
        this.searchResult = searchResult;
    }
}
