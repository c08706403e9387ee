/*
 * Pauses the question screen while the share board is open. When the board shows, every
 * orientation sensor is unregistered and playback pauses; when it closes, the sensors are
 * registered again.
 */
package com.zentavex.study.activity.home;

import com.umeng.socialize.controller.listener.SocializeListeners;

class QuestionShareBoardListener implements SocializeListeners.UMShareBoardListener {

    final QuestionActivity activity;

    QuestionShareBoardListener(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void onShow() {
        activity.orientationSensor.unregisterAllSensor();
        activity.pausePlay();
    }

    @Override
    public void onDismiss() {
        // Playback is not resumed on dismiss; only the sensors come back.
        activity.orientationSensor.registerAllSensor();
    }
}
