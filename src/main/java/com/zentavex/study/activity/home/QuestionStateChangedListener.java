package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

/**
 * Shows the waiting cover and play button while paused or stopped, and hides the cover while
 * playing.
 */
class QuestionStateChangedListener implements VideoView.VideoStateListener {

    final QuestionActivity activity;

    QuestionStateChangedListener(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void onStateChanged(MediaPlayer mp, int state) {
        // Other states leave the views as they are.
        if (state == VideoView.STATE_STOPPED) {
            activity.videoWaitingLayout.setVisibility(View.VISIBLE);
            activity.videoControlImg.setVisibility(View.VISIBLE);
        } else if (state == VideoView.STATE_PLAYING) {
            // The play button is not hidden here; only the cover goes.
            activity.videoWaitingLayout.setVisibility(View.GONE);
        }
    }
}
