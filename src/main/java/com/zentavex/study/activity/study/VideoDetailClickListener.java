/*
 * Dispatches clicks by view id. Both back views replay a BACK key press through the activity's
 * onKeyDown, so they follow the same path as the hardware key. The play image hides the controller
 * and loading layout and then starts the video. The pay view compares the cached coin balance with
 * coinPrice, then either shows the buy-coins dialog or sends the purchase request.
 */
package com.zentavex.study.activity.study;

import android.view.KeyEvent;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.widget.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频详情的点击：返回、开始播放、用酷币购买当前视频（余额不足时提示购买酷币）
 */
class VideoDetailClickListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    VideoDetailClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left_image:
            case R.id.videoview_back:
                // A synthetic ACTION_DOWN event is enough, because the activity's own onKeyDown
                // handles leaving the screen.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
            case R.id.videoview_control_img:
                // Order matters: the overlays go before start so they do not cover the first
                // frames.
                activity.mediaController.hide();
                activity.loadingLayout.setVisibility(View.GONE);
                activity.videoView.start();
                break;
            case R.id.video_pay_layout:
                // A page without a video has nothing to buy.
                if (activity.currentVideo == null) {
                    break;
                }
                // The balance is stored as a string in the cached user detail and parsed on each
                // click. For example, "12.5" against a price of 10 goes on to buy.
                float balance = Float.parseFloat(activity.app.getUserDetail().getCoin().getCoins());
                // An equal balance is enough to buy; only a balance strictly lower than the price
                // shows the dialog.
                if (balance < activity.coinPrice) {
                    // OK leads to OperateOK, which opens the coin purchase.
                    DialogUtil.showEditAlert(activity, activity.getString(R.string.dialog_title),
                            activity.getString(R.string.dialog_zentavex_info), activity.getString(R.string.dialog_cancel),
                            activity.getString(R.string.dialog_buyiasku), 1);
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(ParamKeys.PARAM_VIDEO_ID, "" + activity.currentVideo.getVideo_id());
                    // The reply goes to VideoBuyCallback, which deducts the coins and marks the
                    // video as bought.
                    RequestHelper.sendRequest(activity, ApiUrls.VIDEO_BUY, new VideoBuyCallback(activity),
                            new VideoBuyType(activity).getType(), params);
                }
                break;
        }
    }
}
