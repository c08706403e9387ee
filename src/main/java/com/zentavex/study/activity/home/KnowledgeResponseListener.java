/*
 * Drives the knowledge screen's network frame through one request. It shows loading on start and a
 * load-fail view on error. On a response that passes the check, the parsed tree replaces the
 * activity's knowledgeItems, the adapter is refreshed and every group is expanded. An empty result
 * also shows the no-data view.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class KnowledgeResponseListener implements ResponseCallback<ArrayList<KnowledgeDetail>> {

    final KnowledgeActivity activity;

    KnowledgeResponseListener(KnowledgeActivity a) {
        activity = a;
    }

    @Override
    public void onStart(String url) {
        activity.netFrameLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.netFrameLayout.dismissLoading();
        activity.netFrameLayout.showLoadFail(0);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<KnowledgeDetail>> response) {
        // Loading is dismissed before the check, so it clears whether or not the response is
        // accepted.
        activity.netFrameLayout.dismissLoading();
        if (ResponseChecker.checkData(activity.getBaseContext(), response,
                activity.netFrameLayout, 2)) {
            final ArrayList<KnowledgeDetail> list = (ArrayList<KnowledgeDetail>) StudyUtil
                    .parseLevelKnowledge(response.getData(), 1);
            // knowledgeItems is cleared and refilled in place rather than replaced, so any holder
            // of that list object sees the new entries.
            activity.knowledgeItems.clear();
            activity.knowledgeItems.addAll(list);
            if (list == null || list.size() == 0) {
                activity.netFrameLayout.showNoDataView();
            }
            activity.knowledgeAdapter.notifyDataSetChanged();
            // Groups are expanded after notifyDataSetChanged, so getGroupCount already reflects
            // the new data; with no groups the loop does nothing.
            for (int i = 0; i < activity.knowledgeAdapter.getGroupCount(); ++i) {
                activity.knowledgeListView.expandGroup(i);
            }
        }
    }
}
