/*
 * Shows the lesson player's error text and hides its loading progress when playback fails,
 * choosing between a connection message and a general one by the extra code.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.iaskujuniormath.R;

/**
 * 课程视频播放出错：extra 不小于 -1004（MEDIA_ERROR_IO）按网络错误提示
 */
class ErrorListener implements MediaPlayer.OnErrorListener {

    final LessRecordPlayActivity activity;

    ErrorListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.errorMsgTv.setVisibility(View.VISIBLE);
        activity.loadingProgress.setVisibility(View.GONE);
        // MEDIA_ERROR_IO is -1004, so an extra of -1004 or 0 picks the connection message, while
        // -1007 picks the general one.
        activity.errorMsgTv.setText(extra >= MediaPlayer.MEDIA_ERROR_IO ? R.string.video_player_error_connect : R.string.video_player_error);
        // false: the completion listener runs next and rewinds
        return false;
    }
}
