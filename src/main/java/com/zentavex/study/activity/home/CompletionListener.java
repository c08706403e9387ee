/*
 * Resets the lesson player when a video ends, and also after a failure, since ErrorListener
 * returns false: the waiting layer shows again, the video goes back to the start and the
 * controller resets.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 课程视频播放完毕（出错后也会到这里）：回到开头，控制条复位
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final LessRecordPlayActivity activity;

    CompletionListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.waitingLayout.setVisibility(View.VISIBLE);
        activity.videoView.seekTo(0);
        activity.controller.reset();
    }
}
