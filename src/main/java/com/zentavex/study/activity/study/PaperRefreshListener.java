package com.zentavex.study.activity.study;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.ParamKeys;

/**
 * Pull down reloads page 1; pull up asks for the next page of 20 only while the pages so far came
 * back full, otherwise sends message 1.
 */
class PaperRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PaperActivity activity;

    PaperRefreshListener(PaperActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the callback replace the list.
        activity.page = 1;
        activity.taskGetPaperData();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Full pages so far imply more may exist: on page 2, at least 40 papers are needed to
        // request page 3.
        if (activity.papers.size() >= activity.page * ParamKeys.LARGE_PAGE_SIZE) {
            activity.page++;
            activity.taskGetPaperData();
        } else {
            activity.uiHandler.sendEmptyMessage(1);
        }
    }
}
