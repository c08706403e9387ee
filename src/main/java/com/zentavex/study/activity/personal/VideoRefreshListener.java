package com.zentavex.study.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull down reloads page 1; pull up loads the next page while the last one came back full. */
class VideoRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final QuestionsFragment fragment;

    VideoRefreshListener(QuestionsFragment fragment) {
        this.fragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.pageIndex = 1;
        fragment.loadVideos();
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (fragment.videos.size() >= fragment.pageIndex * 10) {
            fragment.pageIndex++;
            fragment.loadVideos();
        } else {
            fragment.refreshHandler.sendEmptyMessage(1);
        }
    }
}
