/*
 * Pages SpecialActivity's video set list. Pull-down empties the list and reloads page one. Pull-up
 * loads the next page while pageCount, which holds the server's total, exceeds currentPage times
 * the page size; otherwise it posts message 1.
 */
package com.zentavex.study.activity.study;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.ParamKeys;

class SpecialRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SpecialActivity activity;

    SpecialRefreshListener(SpecialActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    	// Cleared before the request, so the list stays empty until the reply arrives, and stays
    	// empty if the request fails.
    	activity.videoSets.clear();
    	activity.currentPage = 1;
    	activity.loadVideoSets();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    	if (activity.pageCount > (activity.currentPage * ParamKeys.DEFAULT_PAGE_SIZE)) {
            activity.currentPage++;
            activity.loadVideoSets();
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
