package com.zentavex.study.mycamera;

import android.graphics.Bitmap;

/**
 * Told when the shutter fires and when the taken picture is ready.
 */
public interface PictureCallListener {
    /**
     * Called when the shutter fires.
     */
    void onShutter();

    /**
     * Receives the taken picture as a bitmap.
     */
    void onPictureTaken(Bitmap bitmap);
}
