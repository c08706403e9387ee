/*
 * Pages FavoriteVideosFragment's favorites by setting the fragment's shared pageIndex before each
 * call to loadVideos.
 */
package com.zentavex.study.activity.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull down reloads page 1; pull up loads the next page while the last one came back full. */
class VideoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FavoriteVideosFragment fragment;

    VideoRefreshListener(FavoriteVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.loadVideos();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A page size of 10 is assumed. With pageIndex 2 and 20 videos a third page is requested;
        // with 17 videos the last page came back short, so message 1 goes to refreshHandler
        // instead.
        if (fragment.videos.size() >= fragment.pageIndex * 10) {
            fragment.pageIndex++;
            fragment.loadVideos();
        } else {
            fragment.refreshHandler.sendEmptyMessage(1);
        }
    }
}
