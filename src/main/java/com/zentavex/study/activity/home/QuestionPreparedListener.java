/*
 * Runs once the question video is prepared. It hides the waiting cover and progress, shows the
 * play control, enables the media controller and marks the activity ready.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.tools.util.LogUtil;

class QuestionPreparedListener implements MediaPlayer.OnPreparedListener {

    final QuestionActivity activity;

    QuestionPreparedListener(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.d("video prepared");
        activity.videoWaitingLayout.setVisibility(View.GONE);
        activity.videoControlImg.setVisibility(View.VISIBLE);
        // ready becomes true only here, after preparation has finished.
        activity.ready = true;
        activity.videoProgress.setVisibility(View.GONE);
        activity.mediaController.setEnabled(true);
    }
}
