/*
 * Handles the video set request for SpecialActivity, treating page one as the first screen: only
 * then does it show and dismiss the full-screen loading view, or show the failure view. Later
 * pages report a failure by toast and step currentPage back, so the next pull-up retries the same
 * page. Accepted replies store the server's total in pageCount and are handed to showVideoSets.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VideosetDetail;

import java.util.ArrayList;

class SpecialVideosetCallback implements ResponseCallback<ArrayList<VideosetDetail>> {
    final SpecialActivity activity;

    SpecialVideosetCallback(SpecialActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
    	// Ends the pull spinner before either branch, so a failed pull never leaves it spinning.
    	activity.listView.onRefreshComplete();
    	activity.showToast(activity.getResources().getString(R.string.loading_fail));
        if(activity.currentPage == 1){
        	activity.networkLayout.dismissLoading();
        	activity.networkLayout.showLoadFail(0);
        }else{
        	activity.currentPage--;
        }
    }

    public void onResponse(ReturnData<ArrayList<VideosetDetail>> data) {
    	if(activity.currentPage == 1){
    		activity.networkLayout.dismissLoading();
    	}
    	activity.listView.onRefreshComplete();
        if (ResponseChecker.checkData(activity.getBaseContext(),
                data, activity.networkLayout, activity.currentPage)) {
        	// pageCount receives the total item count, not a page count; SpecialRefreshListener
        	// compares it with currentPage times the page size.
        	activity.pageCount = data.getTotal();
            activity.showVideoSets(data);
        }
    }

    public void onStart(String tag) {
    	if(activity.currentPage == 1){
    		activity.networkLayout.showLoading();
    	}
    }
}
