/*
 * Receives the user record fetched for TaskActivity and passes its handle counts to
 * updateCoinCounts, which refreshes the coin totals.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

/** user/get with fields=handleCounts: the coins earned per task kind go to the three totals. */
class HandleCountCallback implements ResponseCallback<UserDetail> {
    final TaskActivity activity;

    HandleCountCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<UserDetail> returnData) {
        // Only a code 200 reply with handle counts present updates the totals; anything else
        // leaves the shown numbers as they are.
        if (returnData.getCode() == 200 && returnData.getData().getHandleCounts() != null) {
            activity.updateCoinCounts(returnData.getData().getHandleCounts());
        }
    }
}
