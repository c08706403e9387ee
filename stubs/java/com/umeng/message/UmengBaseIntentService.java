// Stand-in for the Umeng push SDK (com.umeng.message): the service the push channel starts with the message in extra "body".
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    /** Called for every delivered message; subclasses read the JSON in extra "body". */
    protected void onMessage(Context context, Intent intent) {
    }
}
