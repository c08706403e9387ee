/*
 * Routes the lesson player's clicks by view id. Back finishes the screen with a result; the play
 * image hides the waiting layer, starts the video and hides the controller. The pay layout first
 * compares the user's coin balance with payCoins, and only when enough coins are held does it send
 * VIDEO_BUY with the current video id, leaving the rest to LessonBuyCallback.
 */
package com.zentavex.study.activity.home;

import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.widget.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程播放的点击：返回、开始播放、用酷币购买当前一节（余额不足时提示购买酷币）
 */
class PlayClickListener implements View.OnClickListener {

    final LessRecordPlayActivity activity;

    PlayClickListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lesson_knowledge_video_player_back_tv:
                activity.finishWithResult();
                break;
            case R.id.video_control_img:
                activity.waitingLayout.setVisibility(View.GONE);
                activity.videoView.start();
                activity.controller.hide();
                break;
            case R.id.video_pay_layout:
                // The balance arrives as a string, so for example "12.5" is parsed to 12.5 before
                // the comparison.
                float balance = Float.parseFloat(activity.app.getUserDetail().getCoin().getCoins());
                // A balance equal to the price is enough: 10 coins buy a lesson priced at 10.
                if (balance < activity.payCoins) {
                    // OK leads to OperateOK, which opens the coin purchase.
                    DialogUtil.showEditAlert(activity, activity.getString(R.string.dialog_title),
                            activity.getString(R.string.dialog_zentavex_info), activity.getString(R.string.dialog_cancel),
                            activity.getString(R.string.dialog_buyiasku), 1);
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    // The id is turned into a string by concatenation, because the params map
                    // holds strings.
                    params.put(ParamKeys.PARAM_VIDEO_ID, "" + activity.currentVideo.getVideo_id());
                    RequestHelper.sendRequest(activity, ApiUrls.VIDEO_BUY, new LessonBuyCallback(activity),
                            new LessonBuyTypeToken(activity).getType(), params);
                }
                break;
        }
    }
}
