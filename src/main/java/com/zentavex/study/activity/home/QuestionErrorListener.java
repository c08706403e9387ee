package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

/**
 * Shows a playback error on the question screen.
 */
class QuestionErrorListener implements MediaPlayer.OnErrorListener {

    final QuestionActivity activity;

    QuestionErrorListener(QuestionActivity a) {
        activity = a;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // what and extra are the MediaPlayer error codes, passed on unchanged.
        activity.showVideoError(what, extra);
        // Unhandled, so the player's completion listener runs next.
        return false;
    }
}
