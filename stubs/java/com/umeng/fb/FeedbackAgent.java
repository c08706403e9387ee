// Stand-in for the Umeng feedback SDK (com.umeng.fb): no cloud conversation; opens the SDK's own feedback screen.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** Fetches developer replies from the cloud in the real SDK; there is no cloud here. */
    public void sync() {
    }

    /** Switch on voice messages and reply pushes in the real SDK; there is no cloud here. */
    public void openAudioFeedback() {
    }

    public void openFeedbackPush() {
    }

    /** Starts the SDK's conversation screen, as the real agent does. */
    public void startFeedbackActivity() {
        Intent intent = new Intent().setClassName(context, "com.umeng.fb.ConversationActivity");
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Uploads the user info in the real SDK; accepted locally. */
    public boolean updateUserInfo() {
        return true;
    }
}
