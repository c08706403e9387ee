package com.zentavex.study.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.iaskujuniormath.R;

/** Pull down reloads the newest page; pull up loads older messages while the server has more. */
class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final MyMessageDetailActivity activity;

    MessageRefreshListener(MyMessageDetailActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.page = 1;
        activity.loadMessages();
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (activity.total > activity.messages.size()) {
            activity.page++;
            activity.loadMessages();
        } else {
            activity.showToast(activity.getString(R.string.video_no_data));
            refreshView.onRefreshComplete();
        }
    }
}
