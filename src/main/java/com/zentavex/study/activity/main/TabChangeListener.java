/*
 * Receives tab changes from MainActivity's tab host; the callback takes no action, so switching
 * tabs triggers nothing here.
 */
package com.zentavex.study.activity.main;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
    private final MainActivity mainActivity;

    TabChangeListener(MainActivity activity) {
        mainActivity = activity;
    }

    public void onTabChanged(String tabId) {
    }
}
