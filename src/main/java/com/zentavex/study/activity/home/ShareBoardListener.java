/*
 * Share board listener for the video play activity: while the board shows, all sensors are
 * unregistered and playback paused; on dismiss the sensors are registered again, but playback is
 * not resumed.
 */
package com.zentavex.study.activity.home;

import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareBoardListener implements SocializeListeners.UMShareBoardListener {
    final HomeVideoTreePlayActivity activity;

    ShareBoardListener(HomeVideoTreePlayActivity activity) {
        this.activity = activity;
    }

    @Override public void onShow() {
        activity.orientationManager.unregisterAllSensor();
        activity.pausePlay();
    }

    @Override public void onDismiss() {
        activity.orientationManager.registerAllSensor();
    }
}
