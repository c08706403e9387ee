/*
 * Toggles views of LessRecordPlayActivity on video state changes. The play button is shown on stop
 * but not hidden on play, and any other state leaves both views as they are.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

/**
 * 课程视频状态：暂停/停止（4）显示等待层和播放按钮，播放（3）隐藏等待层
 */
class StateChangeListener implements VideoView.VideoStateListener {

    final LessRecordPlayActivity activity;

    StateChangeListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(MediaPlayer mp, int state) {
        if (state == VideoView.STATE_STOPPED) {
            activity.waitingLayout.setVisibility(View.VISIBLE);
            activity.controlImg.setVisibility(View.VISIBLE);
        } else if (state == VideoView.STATE_PLAYING) {
            activity.waitingLayout.setVisibility(View.GONE);
        }
    }
}
