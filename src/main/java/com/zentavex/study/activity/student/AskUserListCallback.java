package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

import java.util.List;

class AskUserListCallback implements
            ResponseCallback<List<UserDetail>> {

    final AskEditTwoActivity fragment;

    AskUserListCallback(final AskEditTwoActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String tag) {
        fragment.changeButton.setEnabled(false);
        fragment.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<List<UserDetail>> response) {
        fragment.loadingDialog.dismiss();
        if (ResponseChecker.checkData(fragment.getBaseContext(), response)) {
            fragment.allInvitees = response.getData();
            fragment.nextPage();
            // The change button is enabled only when there are more than four invitees, since only
            // then is there another batch to show.
            if (fragment.allInvitees.size() > 4) {
                fragment.changeButton.setEnabled(true);
            }
        }
    }
}
