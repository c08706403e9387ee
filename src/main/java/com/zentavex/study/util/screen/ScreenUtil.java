package com.zentavex.study.util.screen;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

    /** Screen width (x) and height (y) in pixels. */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Values follow the current orientation, so width and height swap on rotation.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Height divided by width. */
    public static float getScreenRate(Context context) {
        Point size = getScreenMetrics(context);
        // Float division, so 1920 over 1080 gives about 1.78.
        return (float) size.y / size.x;
    }
}
