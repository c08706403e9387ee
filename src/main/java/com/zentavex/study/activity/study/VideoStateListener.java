/*
 * Keeps the player overlay in step with playback. When the video stops, both the play image and
 * the control layout are shown. When it plays, only the play image is hidden and the control
 * layout stays visible. Other states change nothing.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

class VideoStateListener implements VideoView.OnStateChangedListener {
    final SpecialVideoListActivity activity;

    VideoStateListener(SpecialVideoListActivity activity) {
        this.activity = activity;
    }

    public void onStateChanged(MediaPlayer player, int state) {
        if (state == VideoView.STATE_STOPPED) {
            activity.controlImage.setVisibility(View.VISIBLE);
            activity.controlLayout.setVisibility(View.VISIBLE);
        } else {
            if (state == VideoView.STATE_PLAYING) {
                activity.controlImage.setVisibility(View.GONE);
            }
        }
    }
}
