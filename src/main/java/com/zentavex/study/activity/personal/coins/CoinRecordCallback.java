/*
 * Fills ConsumeRecordFragment's shared records list and total from each reply; the fragment's
 * pull-up check compares them to decide whether to request the next page.
 */
package com.zentavex.study.activity.personal.coins;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * 酷币记录一页：第1页替换列表，其余追加
 */
class CoinRecordCallback implements ResponseCallback<ArrayList<OrderDetail>> {

    final ConsumeRecordFragment fragment;

    CoinRecordCallback(ConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String url) {
        // The full-screen loader appears only while nothing is shown yet.
        if (fragment.records.isEmpty()) {
            fragment.netLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<OrderDetail>> response) {
        // Refresh ends before the data check, so the list's spinner stops even when the page is
        // empty or rejected.
        fragment.listView.onRefreshComplete();
        fragment.netLayout.dismissLoading();
        // page is the fragment's current page, set by loadRecords before the request, so the clear
        // below happens only for a page 1 reply.
        if (ResponseChecker.checkData(fragment.getActivity(), response, fragment.netLayout, fragment.page)) {
            if (fragment.page == 1) {
                fragment.records.clear();
            }
            fragment.records.addAll(response.getData());
            fragment.total = response.getTotal();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
