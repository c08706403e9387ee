/*
 * Ends the lesson list's pull-to-refresh on the main thread. LessonRefreshListener sends 1 when
 * the user pulls up on a list that already holds lessons, which also toasts that there is no more
 * data, and 2 when the user pulls down, which only ends the refresh. Other message codes are
 * ignored.
 */
package com.zentavex.study.activity.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;

/**
 * 课程列表刷新结束：1 = 没有更多数据，2 = 只结束刷新
 */
class DetailHandler extends Handler {

    final LessonRecordDetailActivity activity;

    DetailHandler(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, R.string.video_no_data, Toast.LENGTH_SHORT).show();
                activity.listView.onRefreshComplete();
                break;
            case 2:
                activity.listView.onRefreshComplete();
                break;
        }
    }
}
