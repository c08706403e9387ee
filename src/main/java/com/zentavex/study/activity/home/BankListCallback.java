/*
 * Stores the fetched bank list on the fragment, builds the bank tabs, records the chosen bank id
 * and then requests the video list for it.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.BankDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class BankListCallback implements ResponseCallback<ArrayList<BankDetail>> {

    final HomeTabFragment fragment;

    BankListCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<BankDetail>> rd) {
        // Assigned before refresh and requestVideoList because both read fragment.bankList; a null
        // list stops the chain here.
        fragment.bankList = rd.getData();
        if (fragment.bankList != null) {
            fragment.refresh();
            fragment.bankId = StudyUtil.getBankId(fragment.bankList);
            fragment.requestVideoList();
        }
    }

}
