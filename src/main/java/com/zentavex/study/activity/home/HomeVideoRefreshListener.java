/*
 * Handles pull-to-refresh on the video screen's list. Pulling down posts message 2 to the
 * activity's handler. Pulling up loads the next page only while more items remain on the server.
 */
package com.zentavex.study.activity.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.ParamKeys;

class HomeVideoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HomeVideoTreePlayActivity activity;

    HomeVideoRefreshListener(HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 10 items per page
        if (activity.totalCount > activity.pageNum * ParamKeys.DEFAULT_PAGE_SIZE) {
            // For example, with a page size of 10, totalCount 25 and pageNum 2, the check 25 > 20
            // holds, so pageNum becomes 3 before AsynGainData is called. At pageNum 3 the check 25
            // > 30 fails and message 1 is sent instead.
            ++activity.pageNum;
            activity.AsynGainData();
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
