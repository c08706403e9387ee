/*
 * Once the player has prepared the source, logs it and hides the loading layout and the progress
 * bar. It then shows the control image, sets the activity's prepared flag and enables the media
 * controller.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

import com.tools.util.LogUtil;

/**
 * 视频播放资源准备完毕监听
 *
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final QuestionDetailActivity activity;

    PreparedListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        LogUtil.d("video prepared");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.controlImage.setVisibility(View.VISIBLE);
        activity.prepared = true;
        activity.progressBar.setVisibility(View.GONE);
        activity.mediaController.setEnabled(true);
    }
}
