package com.zentavex.study.activity.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A course's lessons arrive in one request, so a pull only fetches while the list is empty;
 * otherwise it ends the refresh (message 2) or, pulling up, says there is no more (message 1).
 */
class LessonRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final LessonRecordDetailActivity activity;

    LessonRefreshListener(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // An empty list means nothing has loaded yet, so a pull in either direction retries the
        // load.
        if (activity.lessons.size() == 0) {
            activity.taskGetLessonData();
        } else {
            // Message 2 only ends the refresh.
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.lessons.size() == 0) {
            activity.taskGetLessonData();
        } else {
            // Message 1 also tells the user there is nothing more.
            activity.handler.sendEmptyMessage(1);
        }
    }
}
