/*
 * Puts the knowledge-tree video screen back in its pre-play state when playback ends. It shows the
 * waiting cover, rewinds to the start, resets the media controller and calls changeOrientation(0).
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

class HomeVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final HomeVideoTreePlayActivity activity;

    HomeVideoCompletionListener(HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.waitingLayout.setVisibility(View.VISIBLE);
        // Seeking to 0 means the next tap on the play control starts from the beginning.
        activity.videoView.seekTo(0);
        activity.mediaController.reset();
        activity.changeOrientation(0);
    }
}
