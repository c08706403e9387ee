/*
 * Turns pull gestures on an AskListFragment's list into page loads by setting its pageTime cursor
 * before calling loadData.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.model.AskDetail;

class AskListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AskListFragment fragment;

    AskListRefreshListener(AskListFragment f) {
        fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down drops the loaded rows before asking for page one, because AskListCallback only
        // appends.
        fragment.pageTime = 0;
        fragment.askDetails.clear();
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.askDetails.isEmpty()) {
            fragment.pageTime = 0;
            fragment.askDetails.clear();
        } else {
            // The next page starts after the last loaded item, e.g. a last create_time of 1500
            // sends a time point of "1500"; an empty list falls back to page one.
            fragment.pageTime = fragment.askDetails.get(fragment.askDetails.size() - 1).getAsk().getCreate_time();
        }
        fragment.loadData();
    }
}
