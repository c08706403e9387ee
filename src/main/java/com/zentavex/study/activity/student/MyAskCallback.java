/*
 * Applies one page of the user's own asks to MyAskFragment. The page is either a fresh load or a
 * later page, chosen by the fragment's pageCursor.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;

import java.util.List;

/**
 * My ask list callback.
 */
class MyAskCallback implements
            ResponseCallback<List<AskDetail>> {

    final MyAskFragment fragment;

    MyAskCallback(final MyAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart(String tag) {
        fragment.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingDialog.dismiss();
        // A network error shows the frame's load-fail state and ends the pull-to-refresh spinner,
        // so the list can be pulled again.
        fragment.networkFrame.showLoadFail(0);
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<List<AskDetail>> response) {
        fragment.loadingDialog.dismiss();
        // A cursor of 0 means a fresh load, so a successful reply (even an empty one) clears the
        // local list and the app-wide copy; a failed one keeps both.
        if (fragment.pageCursor == 0 && response.isSuccess()) {
            fragment.askDetails.clear();
            fragment.app.getAskMyList().clear();
            fragment.adapter.notifyDataSetChanged();
        }
        // Data is added only if ResponseChecker.checkData accepts the reply. For a later page,
        // e.g. cursor 1500, the new items go after the ones already shown.
        if (ResponseChecker.checkData(fragment.getActivity(),
                response, fragment.networkFrame, fragment.pageCursor)) {
            List<AskDetail> details = response.getData();
            // A null data list adds nothing, but the adapter is still notified and the frame
            // reset.
            if (details != null) {
                fragment.askDetails.addAll(details);
                // The app-wide list receives the same items, so it stays a copy of the fragment's
                // list.
                fragment.app.getAskMyList().addAll(details);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.networkFrame.reset();
        }
        // The refresh animation ends on every reply, accepted or not.
        fragment.listView.onRefreshComplete();
    }
}
