/*
 * Fills the two unread badges of MyMessageActivity from the count list. A failed check or a
 * network error leaves the badges as they were.
 */
package com.zentavex.study.activity.personal;

import android.view.View;
import android.widget.TextView;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.MessageCount;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/** Unread counts, topic first and system second; a kind with none shows no number. */
class MessageTypeCountCallback implements ResponseCallback<ArrayList<MessageCount>> {
    final MyMessageActivity activity;

    MessageTypeCountCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<MessageCount>> returnData) {
        if (ResponseChecker.checkData(activity, returnData)) {
            // This relies on the order of the list. A list with fewer than two entries throws
            // IndexOutOfBoundsException.
            show(activity.topicNumView, returnData.getData().get(0).getCount());
            show(activity.systemNumView, returnData.getData().get(1).getCount());
        }
    }

    private void show(TextView view, String count) {
        view.setText(count);
        // "0" hides the badge and "3" shows it. Text that is not an integer throws
        // NumberFormatException.
        view.setVisibility(Integer.parseInt(count) > 0 ? View.VISIBLE : View.GONE);
    }
}
