/*
 * Drives the loading states of MallAccountListActivity's network layout during an account-list
 * request. On an accepted reply it replaces the activity's accounts list in place and refreshes
 * its adapter. The callback reads the activity's netLayout, accounts and adapter fields directly,
 * so those must be set before the request is sent.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.AccountDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.helper.ResponseChecker;

import java.util.ArrayList;

class AccountListCallback implements ResponseCallback<ArrayList<AccountDetail>> {
    final MallAccountListActivity activity;

    AccountListCallback(MallAccountListActivity mallAccountListActivity) {
        this.activity = mallAccountListActivity;
    }

    @Override
    public void onStart(String requestUrl) {
        activity.netLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.netLayout.dismissLoading();
        activity.netLayout.showLoadFail(0);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<AccountDetail>> returnData) {
        activity.netLayout.dismissLoading();
        // The last argument is 1 where VideoListCallback passes its page index, so this list is
        // always handled as a single first page.
        if (ResponseChecker.checkData(activity, returnData, activity.netLayout, 1)) {

            // Clearing and refilling keeps the same list object the adapter was given; a null data
            // payload leaves the list empty.
            activity.accounts.clear();
            if (returnData.getData() != null) {
                activity.accounts.addAll(returnData.getData());
            }

            activity.adapter.notifyDataSetChanged();
        }else{
            activity.netLayout.dismissNoDataView();
        }
    }
}
