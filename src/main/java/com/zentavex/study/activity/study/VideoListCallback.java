/*
 * Handles the video list request for SpecialVideoListActivity, keyed on pageIndex. Page one shows
 * and dismisses the full-screen loading view and shows the failure view on error. Later pages only
 * show a toast on error and step pageIndex back. Accepted replies store the server's total in
 * totalCount, which VideoRefreshListener compares with the pages loaded, and go to showVideos.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VideoDetail;

import java.util.ArrayList;

class VideoListCallback implements ResponseCallback<ArrayList<VideoDetail>> {
    final SpecialVideoListActivity activity;

    VideoListCallback(SpecialVideoListActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
    	activity.listView.onRefreshComplete();
    	activity.showToast(activity.getResources().getString(R.string.loading_fail));
        if(activity.pageIndex == 1){
        	activity.networkLayout.dismissLoading();
        	activity.networkLayout.showLoadFail(0);
        }else{
        	// Example: a failed load of page 3 leaves pageIndex at 2, so the next pull-up asks for
        	// page 3 again.
        	activity.pageIndex--;
        }
    }

    public void onResponse(ReturnData<ArrayList<VideoDetail>> data) {
    	if(activity.pageIndex == 1){
    		activity.networkLayout.dismissLoading();
    	}
    	// Called on every reply, accepted or not, so the pull spinner always stops.
    	activity.listView.onRefreshComplete();
        if (ResponseChecker.checkData(activity.getBaseContext(),
                data, activity.networkLayout, activity.pageIndex)) {
        	activity.totalCount = data.getTotal();
            activity.showVideos(data);
        }
    }

    public void onStart(String tag) {
    	
    	if(activity.pageIndex == 1){
    		activity.networkLayout.showLoading();
    	}
    }
}
