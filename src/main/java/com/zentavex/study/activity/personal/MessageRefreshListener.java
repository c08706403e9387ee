/*
 * Handles both pull directions of the message list by changing the detail activity's page field
 * and calling its loadMessages. The reply to that request arrives elsewhere.
 */
package com.zentavex.study.activity.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.iaskujuniormath.R;

/** Pull down reloads the newest page; pull up loads older messages while the server has more. */
class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyMessageDetailActivity activity;

    MessageRefreshListener(MyMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.loadMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Worked example: total 25 with 20 rows shown moves page from 2 to 3. Total 20 with 20
        // rows shown goes to the else branch.
        if (activity.total > activity.messages.size()) {
            activity.page++;
            activity.loadMessages();
        } else {
            activity.showToast(activity.getString(R.string.video_no_data));
            // No request is sent on this branch, so the pull indicator has to be stopped here or
            // it keeps spinning.
            refreshView.onRefreshComplete();
        }
    }
}
