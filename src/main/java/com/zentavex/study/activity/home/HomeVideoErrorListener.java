/*
 * Passes a playback error to the activity together with its what and extra codes.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

class HomeVideoErrorListener implements MediaPlayer.OnErrorListener {

    final HomeVideoTreePlayActivity activity;

    HomeVideoErrorListener(final HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        activity.showPlayError(what, extra);
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener.
        return false;
    }
}
