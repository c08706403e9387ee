/*
 * Handles paged responses for the list inside the map fragment, using the fragment's page field to
 * decide how loading state is shown. Page 1 drives the full-screen loading and failure views of
 * netFrameLayout, while later pages only end the pull-to-refresh animation. Valid pages are
 * appended to the fragment's teachers list, and its adapter is then notified.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class MapTeacherListCallback implements ResponseCallback<ArrayList<TeacherDetail>> {
    final TeacherMapFragment mapFragment;

    MapTeacherListCallback(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onStart(String url) {
        if (mapFragment.page == 1) {
            mapFragment.netFrameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mapFragment.listView.onRefreshComplete();
        if (mapFragment.page == 1) {
            mapFragment.netFrameLayout.dismissLoading();
            mapFragment.netFrameLayout.showLoadFail(0);
        } else {
            // Rolling page back after a failed later page makes the next pull-up retry it; page 3
            // failing returns page to 2, so the next pull-up asks for 3 again.
            mapFragment.page--;
        }
    }

    @Override
    public void onResponse(ReturnData<ArrayList<TeacherDetail>> response) {
        if (mapFragment.page == 1) {
            mapFragment.netFrameLayout.dismissLoading();
        }
        mapFragment.listView.onRefreshComplete();
        if (ResponseChecker.checkData(mapFragment.getActivity(), response,
                mapFragment.netFrameLayout, mapFragment.page)) {
            ArrayList<TeacherDetail> teachers = response.getData();
            // totalCount feeds the pull-up check in TeacherRefreshListener, which compares it with
            // page times the page size.
            mapFragment.totalCount = response.getTotal();
            if (teachers != null && teachers.size() > 0) {
                // Items are only appended here; emptying the list for a fresh start is done by
                // TeacherRefreshListener before page 1 is requested.
                mapFragment.teachers.addAll(teachers);
            }
            mapFragment.adapter.notifyDataSetChanged();
        }
    }
}
