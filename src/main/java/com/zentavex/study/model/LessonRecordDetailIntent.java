/*
 * For this object to serialize as one piece, every KnowledgeNewDetail in the list, and everything
 * each one refers to, must also be serializable.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.List;

/** Carries a course's lessons between activities as one Intent extra. */
public class LessonRecordDetailIntent implements Serializable {
    private List<KnowledgeNewDetail> detailArrayList;

    public LessonRecordDetailIntent() {
    }

    public List<KnowledgeNewDetail> getDetailArrayList() {
        return detailArrayList;
    }

    public void setDetailArrayList(List<KnowledgeNewDetail> detailArrayList) {
        this.detailArrayList = detailArrayList;
    }
}
