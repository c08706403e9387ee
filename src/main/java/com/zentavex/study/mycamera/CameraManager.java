package com.zentavex.study.mycamera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.zentavex.iaskujuniormath.R;

import java.io.IOException;

/**
 * Owns the back camera: opens it (from any thread), previews it on the CameraSurfaceView's
 * surface once both exist, switches the flash and takes pictures. The camera is released when
 * the preview surface goes away and opened again by the next doOpenCamera.
 */
public class CameraManager {

    public interface CameraOpenListener {
        void cameraHasOpened();
    }

    /**
     * One instance for the app, made at class load; every method locks on it, so calls from any
     * thread run one at a time.
     */
    private static final CameraManager instance = new CameraManager();
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * True only while the preview runs; takePicture needs it and clears it, so a second call
     * during a capture returns at once.
     */
    private boolean previewing;

    public static CameraManager getInstance() {
        return instance;
    }

    synchronized Camera getCamera() {
        return camera;
    }

    /** The preview is turned a quarter in portrait, where the sensor's landscape image stands up. */
    public synchronized void doOpenCamera(CameraOpenListener listener, Context context) {
        // Opens the camera once; a later call only tries the preview again.
        if (camera == null) {
            camera = Camera.open();
            camera.setDisplayOrientation(context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
        }
        // Starts only if the surface has already arrived; otherwise setPreviewHolder starts it
        // later.
        startPreview();
        // The listener is called even when the preview could not start yet.
        listener.cameraHasOpened();
    }

    synchronized void setPreviewHolder(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    private synchronized void startPreview() {
        // Needs both the camera and the surface; either may come first, so both paths call this.
        if (camera == null || holder == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // After a failed attach the preview stays off and previewing stays false, so a later
            // call can try again.
            return;
        }
        camera.startPreview();
        previewing = true;
    }

    synchronized void doStopCamera() {
        // Clearing the holder first keeps a later doOpenCamera from previewing on the destroyed
        // surface.
        holder = null;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Reset even when there was no camera, so the next open starts the preview again.
        previewing = false;
    }

    /** Turns the torch on or off and shows the state on the activity's flash button. */
    public synchronized void setFlashMode(Context context, MyCameraActivity activity) {
        if (camera == null) {
            return;
        }
        // The activity holds the flash state; this flips it and the button image follows it.
        activity.flashOn = !activity.flashOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(activity.flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        activity.flashButton.setImageResource(activity.flashOn ? R.drawable.camera_flash_on : R.drawable.camera_flash_off);
    }

    /**
     * Takes a picture while the preview runs; the listener gets the shutter and then the decoded
     * JPEG (a picture that cannot be decoded is dropped). The preview starts again afterwards.
     */
    public synchronized void takePicture(final PictureCallListener listener, Context context) {
        if (!previewing) {
            return;
        }
        // Cleared before the capture, because the preview halts while the picture is taken and a
        // second tap must return early.
        previewing = false;
        camera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                listener.onShutter();
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    listener.onPictureTaken(bitmap);
                }
                // Restarts the preview whether or not decoding worked; if the surface was
                // destroyed meanwhile, camera is null and this does nothing.
                startPreview();
            }
        });
    }
}
