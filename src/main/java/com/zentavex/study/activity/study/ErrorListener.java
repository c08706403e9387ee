/*
 * Passes each playback error's what and extra codes to the activity's onPlayError, then returns
 * false so the error is reported as not handled.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;

/**
 * 视频播放错误监听
 *
 */
class ErrorListener implements MediaPlayer.OnErrorListener {

    final QuestionDetailActivity activity;

    ErrorListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.onPlayError(what, extra);
        return false;
    }
}
