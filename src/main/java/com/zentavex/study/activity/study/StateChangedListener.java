/*
 * Toggles the activity's views on the custom VideoView's state callbacks. State 4 shows the
 * loading layout and the control image, and state 3 hides the loading layout. Any other state
 * leaves both views as they are.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

/**
 * 视频播放状态变化监听
 *
 */
class StateChangedListener implements VideoView.VideoStateListener {

    final QuestionDetailActivity activity;

    StateChangedListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(MediaPlayer mediaPlayer, int state) {
        if (state == 4) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.controlImage.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
