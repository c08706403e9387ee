/*
 * Receives the ask list that HomeTabFragment.requestAsks polls for. It copies the list into the
 * fragment's shared askList, stores the server total and redraws the quick-answer card, and
 * updateAskCard then schedules the next poll. Start and error events are ignored, so a failed
 * request schedules no further poll.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;
import java.util.List;

class AskListCallback implements ResponseCallback<ArrayList<AskDetail>> {

    final HomeTabFragment fragment;

    AskListCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<AskDetail>> rd) {
        if (ResponseChecker.checkData(fragment.getActivity(), rd)) {
            List<AskDetail> tempList = rd.getData();
            if (tempList != null) {
                // Each response replaces askList, so the card's element 0 is the newest ask and the
                // list holds one response only.
                fragment.askList.clear();
                fragment.askList.addAll(tempList);
            }
            // Reset even when the data is null, so AnswerClickListener reads the same element that
            // the card shows.
            fragment.askIndex = 0;
            fragment.askTotal = rd.getTotal();
            if (fragment.askList != null) {
                fragment.updateAskCard();
            }
        }
    }

}
