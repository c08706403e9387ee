// Stand-in for the Umeng push SDK (com.umeng.message): no push channel; the device token is made locally.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /** Registers the device: makes sure a registration id exists. */
    public void enable() {
        UmengRegistrar.getRegistrationId(context);
    }
}
