/*
 * Handles paged teacher list responses for TeacherListFragment. On the first page it shows and
 * hides the full-screen loading view and clears old items once data arrives, while later pages
 * only end the pull animation. Valid pages are appended to the fragment's teachers list and
 * totalCount is updated for the pull-up check.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class TeacherListCallback implements ResponseCallback<ArrayList<TeacherDetail>> {
    final TeacherListFragment listFragment;

    TeacherListCallback(TeacherListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onStart(String url) {
        if (listFragment.page == TeacherListFragment.FIRST_PAGE) {
            listFragment.netFrameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listFragment.listView.onRefreshComplete();
        if (listFragment.page == TeacherListFragment.FIRST_PAGE) {
            listFragment.netFrameLayout.dismissLoading();
            listFragment.netFrameLayout.showLoadFail(0);
        } else {
            // Stepping page back after a failed later page makes the next pull-up request it
            // again; page 4 failing leaves page at 3.
            listFragment.page--;
        }
    }

    @Override
    public void onResponse(ReturnData<ArrayList<TeacherDetail>> response) {
        listFragment.listView.onRefreshComplete();
        if (listFragment.page == TeacherListFragment.FIRST_PAGE) {
            // Clearing here, when the response arrives, keeps the old rows on screen during a
            // pull-down refresh instead of emptying them when the request starts.
            listFragment.teachers.clear();
            listFragment.netFrameLayout.dismissLoading();
        }
        listFragment.netFrameLayout.showNoDataView();
        if (ResponseChecker.checkData(listFragment.getActivity(),
                response, listFragment.netFrameLayout, listFragment.page)) {
            ArrayList<TeacherDetail> teachers = response.getData();
            // totalCount is the server's total item count, compared with page times the page size
            // in TeacherListRefreshListener.
            listFragment.totalCount = response.getTotal();
            if (teachers != null && teachers.size() > 0) {
                listFragment.teachers.addAll(teachers);
            }
            listFragment.adapter.notifyDataSetChanged();
        }
    }
}
