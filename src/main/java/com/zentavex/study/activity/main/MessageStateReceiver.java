package com.zentavex.study.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Receives "update.message.show.state", which the push service sends for each new message, and
 * shows the message badge on the personal tab.
 */
final class MessageStateReceiver extends BroadcastReceiver {
    private final MainActivity mainActivity;

    MessageStateReceiver(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast, whatever its extras, only shows the badge; nothing here hides it again.
        mainActivity.messageNoticeView.setVisibility(View.VISIBLE);
    }
}
