/*
 * When the video ends, shows the loading layout, rewinds the view to the start, resets the media
 * controller and calls changeOrientation with 0.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 视频播放完毕监听
 *
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final QuestionDetailActivity activity;

    CompletionListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.videoView.seekTo(0);
        activity.mediaController.reset();
        activity.changeOrientation(0);
    }
}
