// Stand-in for the maker's private util/widget library (not served).
package com.tools.util;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public class StorageUtil {

    /** The app's external cache dir when external storage is usable, else its internal cache dir. */
    public static File getTempDir() {
        Context context = ActivityThread.currentApplication();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }
}
