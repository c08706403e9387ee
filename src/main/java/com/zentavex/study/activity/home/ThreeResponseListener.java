/*
 * Request callback of KnowledgeActivityThree. It toggles the network frame's loading view and, on
 * accepted data, replaces the activity's knowledgeDetails and opens every group of its list.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * Loads the bank's three-level tree from its first-level points and expands every group.
 */
class ThreeResponseListener implements ResponseCallback<ArrayList<KnowledgeDetail>> {

    final KnowledgeActivityThree activity;

    ThreeResponseListener(KnowledgeActivityThree a) {
        activity = a;
    }

    @Override
    public void onStart(String url) {
        activity.netFrameLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.netFrameLayout.dismissLoading();
    }

    @Override
    public void onResponse(ReturnData<ArrayList<KnowledgeDetail>> response) {
        activity.netFrameLayout.dismissLoading();
        // The fixed 1 takes the place that paged callers fill with their page index.
        if (ResponseChecker.checkData(activity, response, activity.netFrameLayout, 1)) {
            // Cleared only after acceptance, so a rejected reply keeps the tree already shown.
            activity.knowledgeDetails.clear();
            activity.knowledgeDetails.addAll(StudyUtil.parseLevelKnowledge(response.getData(), 1));
            activity.adapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged so the loop uses the new group count;
            // ThreeGroupClickListener consumes group clicks, so the groups stay open.
            for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
                activity.listView.expandGroup(i);
            }
        }
    }
}
