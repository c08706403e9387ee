/*
 * Forwards clicks on the welcome join button to goToMain, which records the guide as seen and
 * leaves the screen.
 */
package com.zentavex.study.activity.main;

import android.view.View;

final class WelcomeClickListener implements View.OnClickListener {
    private final WelcomeActivity welcomeActivity;

    WelcomeClickListener(WelcomeActivity activity) {
        welcomeActivity = activity;
    }

    public void onClick(View v) {
        welcomeActivity.goToMain();
    }
}
