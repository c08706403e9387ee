/*
 * Dispatches clicks in SpecialVideoListActivity's player by view id. Back closes the screen.
 * Collect and praise set actionType to 1 or 2 and send the action request when the login state
 * allows it. The control image starts playback. Share opens a plain-text share chooser and pauses
 * the video. The actionType written here is what VideoFavoriteCallback reads when the reply
 * arrives.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;

class VideoPlayerClickListener implements View.OnClickListener {
    final SpecialVideoListActivity activity;

    VideoPlayerClickListener(SpecialVideoListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.study_video_player_back_tv: {
                activity.finish();
                break;
            }
            case R.id.study_video_player_collect: {
                // With no selected video there is nothing to act on, so the click is ignored.
                if (activity.currentDetail != null) {
                    // Collecting requires a full login; otherwise the user is prompted to log in.
                    if (activity.app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        activity.actionType = 1;
                        activity.sendActionRequest();
                    } else {
                        activity.promptLogin();
                    }
                }
                break;
            }
            case R.id.study_video_player_zan: {
                if (activity.currentDetail != null) {
                    // Praise also accepts a tourist login, unlike collect.
                    if (activity.app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)
                            || activity.app.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN)) {
                        activity.actionType = 2;
                        activity.sendActionRequest();
                    } else {
                        activity.promptLogin();
                    }
                }
                break;
            }
            case R.id.study_video_control_img: {
                // Hides the overlay that VideoStateListener shows when playback stops, then starts
                // playback and hides the media controller.
                activity.controlImage.setVisibility(View.GONE);
                activity.videoView.start();
                activity.mediaController.hide();
                break;
            }
            case R.id.study_video_player_share: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "好友推荐");
                // The shared text is a link built from the current video's id; currentVideo is set
                // by VideoItemClickListener.
                intent.putExtra(Intent.EXTRA_TEXT, "http://qrcode.example/wap/question/" + activity.currentVideo.getVideo_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(intent, "选择分享"));
                // Saved before the pause, so the recorded position is the one at which playback
                // stopped.
                activity.savedPosition = activity.videoView.getCurrentPosition();
                activity.resumeOnReturn = true;
                activity.videoView.pause();
                break;
            }
        }
    }
}
