package com.zentavex.study.mycamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera preview. Its surface is handed to CameraManager when created and the camera is let go
 * when it is destroyed; the hosting activity (a CameraSurfaceCallback) hears of the creation.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface CameraSurfaceCallback {
        void onFinishCreated();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself so the surface callbacks below drive the camera.
        getHolder().addCallback(this);
    }

    public Camera getCamera() {
        return CameraManager.getInstance().getCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The hosting context must implement CameraSurfaceCallback, or this cast throws
        // ClassCastException.
        CameraManager.getInstance().setPreviewHolder(holder);
        ((CameraSurfaceCallback) getContext()).onFinishCreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera as well as the preview; the next doOpenCamera opens it again.
        CameraManager.getInstance().doStopCamera();
    }
}
