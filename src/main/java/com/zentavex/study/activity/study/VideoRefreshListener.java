/*
 * Pages SpecialVideoListActivity's video list. Pull-down empties videos and reloads page one.
 * Pull-up loads the next page while totalCount exceeds pageIndex times the page size; otherwise it
 * posts message 1 to the activity's handler.
 */
package com.zentavex.study.activity.study;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.ParamKeys;

class VideoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SpecialVideoListActivity activity;

    VideoRefreshListener(SpecialVideoListActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    	activity.videos.clear();
    	// Reset to 1, so VideoListCallback treats the reload as a first screen and shows the
    	// loading view.
    	activity.pageIndex = 1;
    	activity.loadVideos();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    	if (activity.totalCount > (activity.pageIndex * ParamKeys.DEFAULT_PAGE_SIZE)) {
            activity.pageIndex++;
            activity.loadVideos();
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
