// Stand-in for the Umeng feedback SDK (com.umeng.fb): no cloud conversation.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    public FeedbackAgent(Context context) {
    }

    /** Fetches developer replies from the cloud in the real SDK; there is no cloud here. */
    public void sync() {
    }

    /** Switch on voice messages and reply pushes in the real SDK; there is no cloud here. */
    public void openAudioFeedback() {
    }

    public void openFeedbackPush() {
    }

    /** Uploads the user info in the real SDK; accepted locally. */
    public boolean updateUserInfo() {
        return true;
    }
}
