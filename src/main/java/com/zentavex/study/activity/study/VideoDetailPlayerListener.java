/*
 * One instance acts as prepared, completion, error and state listener for the current page's
 * player and as the full-screen toggle's click listener. All of its handlers only change the
 * activity's views and flags.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

/**
 * 视频详情当前页的播放器回调（准备完毕、播放完毕、出错、状态变化）和全屏切换按钮
 */
class VideoDetailPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, VideoView.VideoStateListener, View.OnClickListener {

    final VideoDetailActivity activity;

    VideoDetailPlayerListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.controlImage.setVisibility(View.VISIBLE);
        // Set once the player is prepared; the controller is enabled only from this point.
        activity.videoPrepared = true;
        activity.progressBar.setVisibility(View.GONE);
        activity.mediaController.setEnabled(true);
    }

    /** Also follows an error (onError returns false): back to the start, ready to replay. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        // Rewinds and resets the controller so the next start plays from the beginning, then calls
        // changeOrientation with 0.
        activity.videoView.seekTo(0);
        activity.mediaController.reset();
        activity.changeOrientation(0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Passes the raw what and extra codes on to the activity for display.
        activity.showError(what, extra);
        return false;
    }

    @Override
    public void onStateChanged(MediaPlayer mp, int state) {
        // A stop shows the loading layout and the play image again so the user can restart;
        // playing hides only the loading layout, and other states are ignored.
        if (state == VideoView.STATE_STOPPED) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.controlImage.setVisibility(View.VISIBLE);
        } else if (state == VideoView.STATE_PLAYING) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    /** The full-screen toggle: sensor updates stop so they cannot turn the screen back. */
    @Override
    public void onClick(View v) {
        activity.orientationSensor.unregisterSensor();
        activity.changeOrientation();
    }
}
