/*
 * Shows the activity's loading dialog when the purchase request starts and dismisses it on reply.
 * Local state changes only when ResponseChecker accepts the reply.
 */
package com.zentavex.study.activity.study;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;

/**
 * 酷币购买视频的结果：服务器扣费成功后本地扣减余额、标记已购买并开始加载视频
 */
class VideoBuyCallback implements ResponseCallback<String> {

    final VideoDetailActivity activity;

    VideoBuyCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<String> response) {
        activity.loadingDialog.dismiss();
        // A rejected reply leaves coins, authority and the pay panel as they were.
        if (ResponseChecker.checkData(activity, response)) {
            activity.deductCoins();
            activity.markAuthorized();
            activity.payInfoLayout.setVisibility(View.GONE);
            // currentVideo is set here, because VideoDetailClickListener only sends the purchase
            // when it is non-null.
            activity.videoLoading(activity.currentVideo.getVideo_url_mp4());
        }
    }
}
