/*
 * Sets RushActivity.timePoint, which RushListCallback reads, with 0 meaning a fresh list, and then
 * calls loadAskList for each pull direction.
 */
package com.zentavex.study.activity.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the newest asks; pull up continues below the oldest one shown.
 */
class RushRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final RushActivity activity;

    RushRefreshListener(RushActivity a) {
        activity = a;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.timePoint = 0;
        activity.loadAskList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The create time of the last shown ask is the cursor; with no asks it falls back to 0,
        // the same as a pull down.
        activity.timePoint = activity.askDetails.isEmpty() ? 0
                : activity.askDetails.get(activity.askDetails.size() - 1).getAsk().getCreate_time();
        activity.loadAskList();
    }
}
