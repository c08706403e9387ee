/*
 * Shows a splash layout and enables push messaging and uncaught-exception reporting. After 2.5
 * seconds it runs StartRunnable, which picks the next screen and closes this one.
 */
package com.zentavex.study.activity.main;

import android.os.Bundle;
import android.os.Handler;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class StartActivity extends BaseActivity {
    BaseApplication application;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout);
        application = (BaseApplication) getApplicationContext();
        handler.postDelayed(delayedStart, 2500);
        PushAgent.getInstance(this).enable();
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * Instance field initializers run before onCreate, so this runnable already exists when
     * onCreate posts it with the 2500 ms delay.
     */
    private Runnable delayedStart = new StartRunnable(this);

    /** A splash left before the delay is up opens nothing. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(delayedStart);
        super.onDestroy();
    }
}
