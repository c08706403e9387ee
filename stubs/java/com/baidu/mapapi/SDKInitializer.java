// Stand-in for the Baidu map SDK (com.baidu.mapapi): initialisation; map views and icons need it first.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The context given to initialize; map views and icon factories fail without it, as in the real SDK. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("please invoke SDKInitializer.initialize(getApplicationContext()) first");
        }
        return context;
    }
}
