/*
 * Turns pull gestures on a PublicQuestionFragment's list into page loads by setting its pageTime
 * cursor and calling loadData.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.model.AskDetail;

class PublicQuestionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PublicQuestionFragment fragment;

    PublicQuestionRefreshListener(PublicQuestionFragment f) {
        fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the cursor is reset here; unlike AskListRefreshListener, this does not clear the
        // loaded rows.
        fragment.pageTime = 0;
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.askDetails.isEmpty()) {
            fragment.pageTime = 0;
        } else {
            // The next page starts after the last loaded item, e.g. a last create_time of 900
            // sends "900"; an empty list asks for page one.
            fragment.pageTime = fragment.askDetails.get(fragment.askDetails.size() - 1).getAsk().getCreate_time();
        }
        fragment.loadData();
    }
}
