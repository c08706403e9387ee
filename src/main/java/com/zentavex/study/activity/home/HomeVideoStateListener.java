/*
 * Keeps the video screen's waiting cover in step with the player. A stopped state shows the cover
 * and the play control, and a playing state hides the cover.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

class HomeVideoStateListener implements VideoView.VideoStateListener {

    final HomeVideoTreePlayActivity activity;

    HomeVideoStateListener(HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public void onStateChanged(MediaPlayer mp, int state) {
        if (state == VideoView.STATE_STOPPED) {
            activity.waitingLayout.setVisibility(View.VISIBLE);
            activity.controlImage.setVisibility(View.VISIBLE);
        } else if (state == VideoView.STATE_PLAYING) {
            // Playing leaves the play control as it is, and any other state changes nothing.
            activity.waitingLayout.setVisibility(View.GONE);
        }
    }
}
