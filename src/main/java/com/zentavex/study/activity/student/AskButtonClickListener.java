/*
 * Handles the ask button in StudentFragment's title bar. Tourist-login users are sent to the login
 * screen, and all other users go straight to AskEditActivity.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;

class AskButtonClickListener implements View.OnClickListener {

    final StudentFragment fragment;

    AskButtonClickListener(final StudentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tourist flag is read again on every click, so a login made after the fragment was
        // built takes effect at once.
        if (BaseApplication.getApplication().getShareBooleanValues(
                PrefKeys.KEY_TOURIST_LOGIN)) {
            Intent intent = new Intent(fragment.getActivity(),
                    LoginActivity.class);
            // StudentFragment opens the editor for this request code after a successful login.
            fragment.startActivityForResult(intent, StudentFragment.REQUEST_CREATE_ASK);
        } else {
            // The editor opens directly here, so no result is requested.
            Intent intent = new Intent(fragment.getActivity(),
                    AskEditActivity.class);
            fragment.startActivity(intent);
        }
    }
}
