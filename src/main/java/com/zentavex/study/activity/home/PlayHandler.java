/*
 * Switches the lesson player to another lesson on the main thread: SHOW_LESSON stores arg1 as the
 * current position, then asks the activity to show that lesson.
 */
package com.zentavex.study.activity.home;

import android.os.Handler;
import android.os.Message;

/**
 * 课程播放的消息：1 = 换到第 arg1 节（仍经过购买/VIP 检查）
 */
class PlayHandler extends Handler {

    static final int SHOW_LESSON = 1;

    final LessRecordPlayActivity activity;

    PlayHandler(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_LESSON:
                // The position is stored first so the previous and next buttons count from the new
                // lesson.
                activity.currentPosition = msg.arg1;
                activity.showDetail(msg.arg1);
                break;
        }
    }
}
