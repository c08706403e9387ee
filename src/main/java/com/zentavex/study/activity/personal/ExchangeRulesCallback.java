/*
 * Fills MallActivity's exchange rule list from the server reply and refreshes its adapter.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/** Shows the exchange rules, one line each. */
class ExchangeRulesCallback implements ResponseCallback<ArrayList<String>> {
    final MallActivity activity;

    ExchangeRulesCallback(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<String>> returnData) {
        if (ResponseChecker.checkData(activity, returnData)) {
            // Clearing first makes each reply replace the rules rather than add to them, so a
            // repeated request shows no duplicates.
            activity.rules.clear();
            activity.rules.addAll(returnData.getData());
            activity.rulesAdapter.notifyDataSetChanged();
        }
    }
}
