/*
 * Shows a no-data toast and ends the fragment's pull-to-refresh when a message whose what is 1
 * arrives, running on the thread whose looper the handler was created on; other message codes are
 * ignored.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;

class RefreshHandler extends Handler {
    final FavoriteVideosFragment fragment;

    RefreshHandler(FavoriteVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(fragment.getActivity(), R.string.video_no_data, Toast.LENGTH_SHORT).show();
                fragment.refreshView.onRefreshComplete();
                break;
        }
    }
}
