/*
 * Handles messages for TeacherListFragment; message 1 means no further page exists, so it shows
 * the no-data toast and ends the pull-up animation.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;

class TeacherListHandler extends Handler {
    final TeacherListFragment listFragment;

    TeacherListHandler(TeacherListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // no more pages to load
            Toast.makeText(listFragment.getActivity(),
                    listFragment.getResources().getString(R.string.video_no_data),
                    Toast.LENGTH_LONG).show();
            // Ending the refresh here is needed because no request is sent in this case, so no
            // callback would stop the spinner.
            listFragment.listView.onRefreshComplete();
            break;
        default:
            break;
        }
    }
}
