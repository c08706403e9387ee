/*
 * Handles the statistics request: starting and failing only change the message line, and a
 * successful reply goes to the page whose index is the captured order minus one, so order 2 fills
 * page 1.
 */
package com.zentavex.study.activity.student;

import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

import java.util.List;

/**
 * Puts the statistics rows into the page of the order they were asked for; the message line says
 * loading, failure or no data.
 */
class StatResponseListener implements ResponseCallback<List<JSONObject>> {

    final StatStudentActivity activity;
    final int order;

    StatResponseListener(final StatStudentActivity activity) {
        this.activity = activity;
        // Order is copied when the request is made, so a reply lands on the page it was asked for
        // even if another tab is chosen meanwhile.
        this.order = activity.order;
    }

    @Override
    public void onStart(String url) {
        activity.messageText.setText(R.string.net_loading);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.messageText.setText(R.string.loading_fail);
    }

    @Override
    public void onResponse(ReturnData<List<JSONObject>> response) {
        // A failed reply leaves every page untouched and shows the server's text.
        if (!response.isSuccess()) {
            activity.messageText.setText(response.msg);
            return;
        }
        List<JSONObject> rows = response.getData();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) activity.statViewPager.getAdapter();
        ((StatListFragment) pages.getItem(order - 1)).showData(rows);
        if (rows == null || rows.isEmpty()) {
            activity.messageText.setText(R.string.net_no_data);
        } else {
            activity.messageText.setText("");
        }
    }
}
