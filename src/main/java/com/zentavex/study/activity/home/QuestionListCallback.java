package com.zentavex.study.activity.home;

import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

/**
 * Delivers one page of questions with the totals used for paging.
 */
public interface QuestionListCallback {

    void onCallback(ArrayList<QuestionDetail> list, int totalCount, int totalPage, boolean isMore);
}
