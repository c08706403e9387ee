package com.zentavex.study.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.zentavex.study.common.net.StatusCodes;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.Collection;

/**
 * Checks server replies before callers use them, and reads the device facts sent at login.
 */
public class ResponseChecker {

    /** True when the reply succeeded; otherwise its message is toasted. data may still be null. */
    public static boolean checkData(Context context, ReturnData<?> data) {
        // data must not be null; JsonParser never returns null, even for a bad body.
        if (data.code == StatusCodes.SUCCESS) {
            return true;
        }
        Toast.makeText(context, data.msg, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * For list screens: true only for a successful reply with data (a non-empty list). A failure
     * shows the frame's load-fail view; an empty first page (page 0 or 1, as callers count from
     * either) shows its no-data view; valid data hides both.
     */
    public static boolean checkData(Context context, ReturnData<?> data, NetWorkFrameLayout frame, long page) {
        if (data.code != StatusCodes.SUCCESS) {
            frame.showLoadFail(0);
            return false;
        }
        Object content = data.getData();
        // Data that is not a Collection counts as present whenever it is not null.
        if (content == null || (content instanceof Collection && ((Collection<?>) content).isEmpty())) {
            // An empty later page only means the list has ended, so no empty view is shown; false
            // still tells the caller to add nothing.
            if (page <= 1) {
                frame.showNoDataView();
            }
            return false;
        }
        // Both are dismissed so an earlier failure or empty state does not stay over new data.
        frame.dismissLoadFail();
        frame.dismissNoDataView();
        return true;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "" when the package info cannot be found.
            return "";
        }
    }

    /** Screen size in pixels, "width*height". */
    public static String getDisplays(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Follows the current orientation, so width and height swap in landscape; for example
        // "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** The device id, "" on a device without one. */
    public static String getIMEI(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the READ_PHONE_STATE permission; null, as on devices without telephony, becomes
        // "".
        String id = manager.getDeviceId();
        return id == null ? "" : id;
    }

    public static String getSysVersion() {
        // The Android release string, for example "9".
        return Build.VERSION.RELEASE;
    }

    public static String getMobilType() {
        return Build.MODEL;
    }

    public static String getPackage(Context context) {
        return context.getPackageName();
    }
}
