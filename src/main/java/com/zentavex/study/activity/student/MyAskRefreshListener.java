/*
 * Turns MyAskFragment's pull gestures into ask list loads. A pull-down reloads from the first
 * page, and a pull-up fetches the page after the last ask shown.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyAskRefreshListener implements
            PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyAskFragment fragment;

    MyAskRefreshListener(final MyAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        fragment.pageCursor = 0;
        fragment.loadAskList();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // With nothing shown yet, a pull-up acts as a fresh load with cursor 0.
        if (fragment.askDetails.isEmpty()) {
            fragment.pageCursor = 0;
        } else {
            // The cursor becomes the last row's create time, e.g. 1500. Because it is not 0,
            // MyAskCallback appends the reply instead of clearing the list.
            fragment.pageCursor = fragment.askDetails
                    .get(fragment.askDetails.size() - 1)
                    .getAsk()
                    .getCreate_time();
        }
        fragment.loadAskList();
    }
}
