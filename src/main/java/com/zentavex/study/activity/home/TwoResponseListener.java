/*
 * Request callback of KnowledgeActivityTwo. It toggles the loading view and, on accepted data,
 * rebuilds the activity's group list and its index-keyed child map in one pass before notifying
 * the adapter.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the bank's tree for the two-level screen: first-level points become the groups, and the
 * children of group i are kept under key i.
 */
class TwoResponseListener implements ResponseCallback<ArrayList<KnowledgeDetail>> {

    final KnowledgeActivityTwo activity;

    TwoResponseListener(KnowledgeActivityTwo a) {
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
        // The fixed 1 fills the place paged callers use for their page index; a rejected reply
        // leaves the groups and children already shown.
        if (ResponseChecker.checkData(activity, response, activity.netFrameLayout, 1)) {
            List<KnowledgeDetail> groups = StudyUtil.parseLevelKnowledge(response.getData(), 1);
            activity.knowledgeDetails.clear();
            activity.childDetails.clear();
            // Group i and its children are added together, so each group index gets a key in
            // childDetails, which both click listeners read. An empty child list makes
            // TwoGroupClickListener open the group itself.
            for (int i = 0; i < groups.size(); i++) {
                activity.knowledgeDetails.add(groups.get(i));
                activity.childDetails.put(i, groups.get(i).getChild());
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
