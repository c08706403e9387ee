package com.zentavex.study.activity.study;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * While the share board is open the orientation sensors are off and the video is paused; closing
 * it turns the sensors back on but leaves the video paused.
 */
class ShareBoardListener implements SocializeListeners.UMShareBoardListener {
    final QuestionDetailActivity activity;

    ShareBoardListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // With the sensors off, turning the device cannot switch orientation under the board.
        activity.sensorHelper.unregisterAllSensor();
        activity.pausePlay();
    }

    @Override
    public void onDismiss() {
        // Playback is not resumed here.
        activity.sensorHelper.registerAllSensor();
    }
}
