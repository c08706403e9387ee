/*
 * Loads the users that a new ask can be invited to and shows the first page of them in
 * AskEditTwoActivity.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

import java.util.List;

class AskUserListCallback implements
            ResponseCallback<List<UserDetail>> {

    final AskEditTwoActivity activity;

    AskUserListCallback(final AskEditTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        // The change button stays disabled here and is enabled again only by a reply with enough
        // users. An error leaves it disabled.
        activity.changeButton.setEnabled(false);
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<List<UserDetail>> response) {
        activity.loadingDialog.dismiss();
        // If ResponseChecker.checkData accepts the reply, the whole list replaces allInvitees
        // before nextPage shows a page from it.
        if (ResponseChecker.checkData(activity.getBaseContext(), response)) {
            activity.allInvitees = response.getData();
            activity.nextPage();
            // The button is enabled only for five or more users. With exactly 4 it stays disabled.
            if (activity.allInvitees.size() > 4) {
                activity.changeButton.setEnabled(true);
            }
        }
    }
}
