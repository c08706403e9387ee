package com.zentavex.study.activity.home;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskujuniormath.R;

/**
 * Routes timer and refresh messages back into HomeTabFragment.
 */
class HomeHandler extends Handler {

    final HomeTabFragment fragment;

    HomeHandler(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cases 1 and 2 equal MSG_NO_DATA and MSG_REFRESH in HomeTabFragment.
        switch (msg.what) {
            case 1: // no more data
                fragment.showToast(fragment.getResources().getString(R.string.video_no_data));
                fragment.videoListView.onRefreshComplete();
                break;
            case 2: // refresh finished
                fragment.videoListView.onRefreshComplete();
                break;

            // Reached by message 0 from updateAskCard. It re-fetches asks, whose response
            // schedules the next poll.
            default:
                fragment.requestAsks();
                break;

        }
    }
}
