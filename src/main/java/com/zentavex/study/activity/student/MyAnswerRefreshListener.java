/*
 * Turns pull gestures on a MyAnswerFragment's list into page loads by setting its pageTime cursor
 * before calling loadData.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.model.AskDetail;

class MyAnswerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyAnswerFragment fragment;

    MyAnswerRefreshListener(MyAnswerFragment f) {
        fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is not cleared here. MyAnswerCallback clears it only when the first-page
        // response succeeds, so a failed refresh keeps the old rows.
        fragment.pageTime = 0;
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.askDetails.isEmpty()) {
            fragment.pageTime = 0;
        } else {
            // The next page starts after the last loaded item's create_time; an empty list asks
            // for page one.
            fragment.pageTime = fragment.askDetails.get(fragment.askDetails.size() - 1).getAsk().getCreate_time();
        }
        fragment.loadData();
    }
}
