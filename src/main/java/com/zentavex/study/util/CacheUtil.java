package com.zentavex.study.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清理
 */
public class CacheUtil {

    /** Bytes of all files under the folder. */
    public static long getFolderSize(File folder) {
        long size = 0;
        for (File file : folder.listFiles()) {
            // Subfolders are summed recursively, so the total covers every level.
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /** Bytes as B, KB, MB or GB with two decimals. */
    public static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        BigDecimal value = new BigDecimal(size);
        int unit = 0;
        // Stops at GB, so larger sizes show as thousands of GB.
        while (unit < units.length - 1 && value.compareTo(new BigDecimal(1024)) >= 0) {
            // Division by 1024 always terminates because it is a power of two, so BigDecimal needs
            // no rounding mode here.
            value = value.divide(new BigDecimal(1024));
            unit++;
        }
        // Bytes stay whole; other units round half up to two decimals, so 1536 gives "1.50KB".
        return (unit == 0 ? value.toPlainString() : value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()) + units[unit];
    }

    /** Deletes everything in /data/data/<package>/cache. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** Deletes everything in the app's cache on external storage, when it is mounted. */
    public static void cleanExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File folder) {
        // A null folder (no external cache) or an unlistable one is skipped.
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // The contents go first because File.delete removes only empty directories.
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }
}
