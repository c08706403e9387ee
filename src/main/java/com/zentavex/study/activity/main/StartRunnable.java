/*
 * Chooses where the splash screen leads by reading the application's stored flags through
 * StartActivity's package-visible application field.
 */
package com.zentavex.study.activity.main;

import android.content.Intent;

import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;

final class StartRunnable implements Runnable {
    private final StartActivity startActivity;

    StartRunnable(StartActivity activity) {
        startActivity = activity;
    }

    public void run() {
        Intent intent;
        // If the first-login flag is set, a logged-in or tourist user goes to MainActivity and
        // anyone else goes to LoginActivity with From set to 1. If the flag is unset, the welcome
        // guide opens instead. Every branch finishes the splash, so Back cannot return to it.
        if (startActivity.application.getShareBooleanValues(PrefKeys.KEY_FIRST_LOGIN)) {
            if (startActivity.application.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)
                    || startActivity.application.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN)) {
                intent = new Intent(startActivity, MainActivity.class);
                startActivity.startActivity(intent);
            } else {
                intent = new Intent(startActivity, LoginActivity.class);
                intent.putExtra("From", 1);
                startActivity.startActivity(intent);
            }
            startActivity.finish();
        } else {
            intent = new Intent();
            intent.setClass(startActivity, WelcomeActivity.class);
            startActivity.startActivity(intent);
            startActivity.finish();
        }
    }
}
