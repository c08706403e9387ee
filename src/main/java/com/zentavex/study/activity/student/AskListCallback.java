/*
 * Handles the ask list request for an AskListFragment, driving its loading frame and
 * pull-to-refresh state and appending each accepted page to the fragment's list. It never clears
 * the list, so callers clear it before asking for the first page.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;

import java.util.List;

class AskListCallback implements ResponseCallback<List<AskDetail>> {
    final AskListFragment fragment;

    AskListCallback(AskListFragment f) {
        fragment = f;
    }

    @Override
    public void onStart(String url) {
        // The full loading view appears only for the first page; later pages rely on the pull-up
        // indicator.
        if (fragment.pageTime == 0) {
            fragment.networkFrame.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.networkFrame.showLoadFail(0);
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<List<AskDetail>> response) {
        fragment.networkFrame.dismissLoading();

        // Only a response that checkData accepts is appended. onRefreshComplete below runs either
        // way, so the pull indicator stops whatever the outcome.
        if (ResponseChecker.checkData(fragment.getActivity(), response, fragment.networkFrame, fragment.pageTime)) {
            List<AskDetail> data = response.getData();
            if (data != null) {
                fragment.askDetails.addAll(data);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.networkFrame.reset();
        }
        fragment.listView.onRefreshComplete();
    }
}
