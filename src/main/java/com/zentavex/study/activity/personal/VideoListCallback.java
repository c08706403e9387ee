/*
 * Loads favorite videos into FavoriteVideosFragment page by page, ending the pull-to-refresh and
 * switching loading views as replies arrive. The fragment's firstLoad, pageIndex, videos, adapter,
 * refreshView and netLayout fields are shared with this callback. onResponse clears firstLoad, so
 * the full-screen loading view shows only until the first reply.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.helper.ResponseChecker;

import java.util.ArrayList;

class VideoListCallback implements ResponseCallback<ArrayList<VideoDetail>> {
    final FavoriteVideosFragment owner;

    VideoListCallback(FavoriteVideosFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onStart(String requestUrl) {
        if (owner.firstLoad)
            this.owner.netLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.refreshView.onRefreshComplete();
        // Only a failure on page 1 shows the load-fail view; later pages just end the refresh and
        // keep the videos already shown.
        if (this.owner.pageIndex == 1) {
            this.owner.netLayout.dismissLoading();
            this.owner.netLayout.showLoadFail(0);
        }
    }

    @Override
    public void onResponse(ReturnData<ArrayList<VideoDetail>> returnData) {
        this.owner.refreshView.onRefreshComplete();
        this.owner.netLayout.dismissLoading();
        this.owner.firstLoad = false;
        if (ResponseChecker.checkData(this.owner.getActivity(), returnData, this.owner.netLayout, this.owner.pageIndex)) {
            // Page 1 replaces the list; other pages are appended.
            if (this.owner.pageIndex == 1) {
                this.owner.videos.clear();
            }
            // A null payload on an accepted response adds nothing but still notifies the adapter,
            // so on page 1 the list is left empty.
            if (returnData.getData() != null) {
                this.owner.videos.addAll(returnData.getData());
            }
            this.owner.adapter.notifyDataSetChanged();
        }
    }
}
