/*
 * Handles the map fragment's messages on its looper. MSG_NO_DATA shows a no-data toast and ends
 * the list's refresh. Message 2 loads the teachers in the visible map area.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;

/**
 * 老师列表界面Handler
 *
 */
class TeacherFragmentHandler extends Handler {

    final TeacherMapFragment fragment;

    TeacherFragmentHandler(TeacherMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TeacherMapFragment.MSG_NO_DATA:
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.video_no_data), Toast.LENGTH_LONG).show();
                fragment.listView.onRefreshComplete();
                break;
            case 2:
                // A message whose arg1 is below the current refreshCount is stale and is dropped.
                if (msg.arg1 >= fragment.refreshCount) {
                    fragment.loadNearbyTeachers();
                }
        }
    }
}
