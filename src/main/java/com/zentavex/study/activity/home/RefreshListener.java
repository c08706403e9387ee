/*
 * Handles pulls on the video list in both directions. While knowledgeList is empty, either pull
 * re-requests the videos. Otherwise it posts a message so HomeHandler closes the indicator:
 * quietly for pull-down, and with a no-data toast for pull-up.
 */
package com.zentavex.study.activity.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HomeTabFragment fragment;

    RefreshListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.knowledgeList.size() == 0) {
            fragment.requestVideoList();
        } else {
            // refresh finished
            fragment.handler.sendEmptyMessage(HomeTabFragment.MSG_REFRESH);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.knowledgeList.size() == 0) {
            fragment.requestVideoList();
        } else {
            // no more data
            fragment.handler.sendEmptyMessage(HomeTabFragment.MSG_NO_DATA);
        }
    }

}
