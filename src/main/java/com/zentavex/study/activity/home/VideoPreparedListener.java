/*
 * Prepared callback for the video play activity: once the media player is prepared it hides the
 * waiting layout and loading bar, shows the control image, marks the activity ready and enables
 * the media controller.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.tools.util.LogUtil;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final HomeVideoTreePlayActivity activity;

    /**
     * 视频准备.
     * @param activity
     */
    VideoPreparedListener(HomeVideoTreePlayActivity activity) {
        this.activity = activity;
    }

    @Override public void onPrepared(MediaPlayer mp) {
        LogUtil.d("video prepared");
        activity.waitingLayout.setVisibility(View.GONE);
        activity.controlImage.setVisibility(View.VISIBLE);
        activity.ready = true;
        activity.loadingProgressBar.setVisibility(View.GONE);
        activity.mediaController.setEnabled(true);
    }
}
