package com.zentavex.study.activity.home;

import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

/**
 * Delivers the loaded questions, the index of the current one and the total on the server;
 * playVideo asks the receiver to show and play the current question.
 */
public interface QuestionListCallback {

    void onCallback(ArrayList<QuestionDetail> list, int currentIndex, int total, boolean playVideo);
}
