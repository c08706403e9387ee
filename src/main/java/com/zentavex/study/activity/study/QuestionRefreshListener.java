package com.zentavex.study.activity.study;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.ParamKeys;

/**
 * Pull down reloads page 1; pull up asks for the next page of 10 only while the pages so far came
 * back full, otherwise sends message 1.
 */
class QuestionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PaperQuestionsActivity activity;

    QuestionRefreshListener(PaperQuestionsActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before the request, so page 1 replaces the list.
        activity.pageNo = 1;
        activity.taskGetQuestionData(activity.pageNo, ParamKeys.DEFAULT_PAGE_SIZE);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example with pages of 10 at pageNo 2: 20 or more questions means both pages were full,
        // so page 3 is asked for. With 17 there is no more to load.
        if (activity.questions.size() >= activity.pageNo * ParamKeys.DEFAULT_PAGE_SIZE) {
            // Raised before the request; QuestionDataCallback lowers it again if the page fails.
            activity.pageNo++;
            activity.taskGetQuestionData(activity.pageNo, ParamKeys.DEFAULT_PAGE_SIZE);
        } else {
            activity.uiHandler.sendEmptyMessage(1);
        }
    }
}
