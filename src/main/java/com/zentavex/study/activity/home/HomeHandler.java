/*
 * Runs the fragment's queued work. Messages from RefreshListener close the pull indicator, and
 * what 0, which updateAskCard schedules, re-requests the ask list.
 */
package com.zentavex.study.activity.home;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskujuniormath.R;

class HomeHandler extends Handler {

    final HomeTabFragment fragment;

    HomeHandler(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HomeTabFragment.MSG_NO_DATA:
                fragment.showToast(fragment.getResources().getString(R.string.video_no_data));
                fragment.videoListView.onRefreshComplete();
                break;
            case HomeTabFragment.MSG_REFRESH:
                fragment.videoListView.onRefreshComplete();
                break;

            // What 0 lands here, since neither constant equals 0.
            default:
                fragment.requestAsks();
                break;

        }
    }
}
