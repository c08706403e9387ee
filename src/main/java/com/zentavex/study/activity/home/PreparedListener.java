/*
 * Runs once the lesson video is prepared: the activity shows its waiting layer, the loading
 * progress is hidden and the controller is enabled so the user can start playback.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 课程视频准备完毕：等待层变透明，控制条可用
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final LessRecordPlayActivity activity;

    PreparedListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.showWaitingLayout();
        activity.loadingProgress.setVisibility(View.GONE);
        activity.controller.setEnabled(true);
    }
}
