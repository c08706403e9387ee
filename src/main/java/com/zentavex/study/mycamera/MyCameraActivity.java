/*
 * Full-screen camera screen: onCreate opens the camera through the CameraManager singleton on a
 * background thread while the layout is inflated, then sizes the preview to the screen and
 * prepares an orientation listener. Callbacks from the preview surface and from the camera post
 * messages 1 and 2 to the main-thread handler, which records that the surface exists and shows the
 * guideline overlay. A capture hands the bitmap to an AsyncTask that writes a JPEG, turned 90
 * degrees when needRotate is set, and opens CropperActivity on the saved file. A gallery pick
 * sends its Uri to the same cropper.
 */
package com.zentavex.study.mycamera;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.screen.ScreenUtil;
import com.zentavex.study.common.camera.GuidelineView;
import com.zentavex.study.common.crop.CropperActivity;
import com.tools.util.UIUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的相机
 */
public class MyCameraActivity extends BaseActivity implements CameraSurfaceView.CameraSurfaceCallback, CameraManager.CameraOpenListener {
	/**
	 * Tag for the log lines written while saving a picture.
	 */
	public final static String LOG_TAG = "zentavex_camera";
	/**
	 * Request code for the gallery pick; onActivityResult only acts on this code.
	 */
	public final static int PICK_IMAGE_REQUEST = 1000;
	/**
	 * Static handle to the live activity, set in onCreate so other classes can reach it; cleared
	 * in onDestroy.
	 */
	public static MyCameraActivity instance = null;

	CameraSurfaceView cameraPreview = null;
	/**
	 * Stays -1 until adjustPreviewSize reads the screen rate from ScreenUtil.
	 */
	float screenRate = -1;
	/**
	 * 指南
	 */
	private GuidelineView guidelineView;
	ImageView flashButton;
	private ImageView cancelButton;
	private ImageView captureButton;
	private ImageView galleryButton;
	/**
	 * Checked on every resume: when true, the flash icon is reset to the off image and the flag is
	 * cleared.
	 */
	boolean flashOn;

	Thread cameraThread;
	/**
	 * Retry limit for camera work.
	 */
	private final int maxRetries = 10;

	/**
	 * Written by the orientation listener and read by SaveImageTask on its background thread.
	 */
	Boolean needRotate = false;
	private OrientationEventListener orientationListener;

	/**
	 * Becomes 1 once the preview surface reports it is created through message 1.
	 */
	int state = 0;
	/**
	 * Created during field setup on the main thread, so messages sent from camera callbacks are
	 * handled on the main thread, where view changes are allowed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Sent by onFinishCreated when the preview surface is ready.
			case 1:
				// 预览界面已创建
				state = 1;
				break;
			// Sent by cameraHasOpened; the camera may open on the background thread, so the
			// overlay is shown through the handler.
			case 2:
				guidelineView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// camera thread 提前 在 create
		cameraThread = new Thread(new Runnable() {
			@Override
			public void run() {
				CameraManager.getInstance().doOpenCamera(MyCameraActivity.this, MyCameraActivity.this);
			}
		});
		cameraThread.start();

		setContentView(R.layout.camera_activity);
		instance = this;

		// Views must be found before listeners are bound and the preview is resized, and the
		// orientation listener must exist before onResume enables it.
		initViews();
		bindClickListeners();
		adjustPreviewSize();
		initOrientationListener();
	}

	private void initViews() {
		cameraPreview = UIUtil.find(this, R.id.camera_preview);
		flashButton = UIUtil.find(this, R.id.camera_flash);
		cancelButton = UIUtil.find(this, R.id.camera_cancel);
		captureButton = UIUtil.find(this, R.id.camera_capture);
		galleryButton = UIUtil.find(this, R.id.camera_gallery);
		guidelineView = UIUtil.find(this, R.id.guideline);

		// Devices without a camera flash get no flash button.
		boolean hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		if (!hasFlash) {
			flashButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinishCreated() {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void cameraHasOpened() {
		handler.sendEmptyMessage(2);
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindClickListeners() {
		flashButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		captureButton.setOnClickListener(clickListener);
		galleryButton.setOnClickListener(clickListener);
	}

	/**
	 * 监听器
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.camera_flash:
				CameraManager.getInstance().setFlashMode(MyCameraActivity.this, MyCameraActivity.this);
				break;
			case R.id.camera_cancel:
				onBackPressed();
				break;
			case R.id.camera_capture: {
				// 拍照
				CameraManager.getInstance().takePicture(new PictureCallListener() {
					@Override
					public void onShutter() {
					}

					@Override
					public void onPictureTaken(Bitmap bitmap) {
						new SaveImageTask().execute(bitmap);
					}
				},MyCameraActivity.this);
				break;
			}
			case R.id.camera_gallery: {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				startActivityForResult(intent, PICK_IMAGE_REQUEST);
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * 调整拍照预览控件的尺寸
	 */
	private void adjustPreviewSize() {
		// The preview is stretched to the full screen metrics, e.g. 1080 by 1920 pixels on such a
		// screen.
		ViewGroup.LayoutParams parameters = cameraPreview.getLayoutParams();
		Point screenSize = ScreenUtil.getScreenMetrics(this);
		parameters.width = screenSize.x;
		parameters.height = screenSize.y;

		screenRate = ScreenUtil.getScreenRate(this);
		cameraPreview.setLayoutParams(parameters);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// The thread started in onCreate only opens the camera on first launch; coming back from a
		// stop reopens it here on the main thread.
		CameraManager.getInstance().doOpenCamera(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Enabled here and disabled in onStop, so orientation is only tracked while the screen is
		// in use.
		orientationListener.enable();

		if (flashOn) {
			flashButton.setImageResource(R.drawable.camera_flash_off);
			flashOn = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		orientationListener.disable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if the field still points to this activity, so destroying an older instance
		// does not wipe the reference to a newer one.
		if (instance == this) instance = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks are ignored; the chosen Uri is passed both as intent data and as the
		// "uri" extra.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICK_IMAGE_REQUEST:
				if (data != null) {
					Uri imageUri = data.getData();
					Intent cropperIntent = new Intent(MyCameraActivity.this, CropperActivity.class);
					cropperIntent.setData(imageUri);
					cropperIntent.putExtra("uri", imageUri);
					startActivity(cropperIntent);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Takes one bitmap and returns the written file, or null when nothing usable was written, in
	 * which case onPostExecute opens no cropper.
	 */
	class SaveImageTask extends AsyncTask<Bitmap, String, File> {

		@Override
		protected File doInBackground(Bitmap... bitmaps) {
			// Only the first bitmap passed to execute is saved.
			Bitmap bitmap = bitmaps[0];
			File file = null;
			BufferedOutputStream fos = null;
			try {
				// Any failure while choosing the file or opening the stream ends the task with a
				// null result.
				try {
					file = getPictureStorageFile();
					fos = new BufferedOutputStream(new FileOutputStream(file));
				} catch (Exception e) {
					Log.e(LOG_TAG, "failed to create file: " + e.getMessage());
					// 没有可写入的文件
					return null;
				}

				// needRotate is written by the orientation listener (false until it first fires
				// with a camera); the bitmap is turned 90 degrees only when the device was judged
				// upright at the time of saving.
				if (needRotate) {
					Matrix matrix = new Matrix();
					matrix.setRotate(90);
					Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				}
			} catch (FileNotFoundException e) {
				Log.d(LOG_TAG, "File not found: " + e.getMessage());
			} catch (IOException e) {
				Log.d(LOG_TAG, "Error accessing file: " + e.getMessage());
				file = null;
			} finally {
				// Closes the stream when an exception skipped the close in the branches above.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return file;
		}

		@Override
		protected void onPostExecute(File file) {
			super.onPostExecute(file);
			// A null file means no writable file could be created or the picture could not be
			// written to it, so no cropper is opened.
			if (file != null) {
				onPictureSaved(file);
			}
		}

		protected void onPictureSaved(File imageFile) {
			Log.d(LOG_TAG, "the picture saved in " + imageFile.getAbsolutePath());
			// The cropper receives the saved file as a file Uri in the intent data.
			Intent cropperIntent = new Intent(MyCameraActivity.this, CropperActivity.class);
			cropperIntent.setData(Uri.fromFile(imageFile));
			startActivity(cropperIntent);
		}
	}

	/**
	 * Requires mounted external storage and uses the app's external cache directory; names follow
	 * IMG_yyyyMMdd_HHmmss.jpg, so two captures in the same second get the same name and the later
	 * write replaces the earlier file.
	 */
	public File getPictureStorageFile() throws Exception {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			throw new Exception("no sdcard found or can't write in the sdcard!");
		}
		File directory = getExternalCacheDir();
		if (!directory.exists() && !directory.mkdirs()) {
			throw new Exception("failed to create directory: " + directory.getAbsolutePath());
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String dateString = sdf.format(new Date());
		return new File(directory.getPath() + File.separator + "IMG_" + dateString + ".jpg");
	}

	private void initOrientationListener() {
		orientationListener = new OrientationEventListener(MyCameraActivity.this) {
			@Override
			public void onOrientationChanged(int orientation) {

				// Nothing is computed until the preview holds a camera, so needRotate keeps its
				// last value before then.
				if (cameraPreview.getCamera() != null) {
					Camera.CameraInfo info = new Camera.CameraInfo();
					// Info is read for camera id 0, the value of CAMERA_FACING_BACK.
					Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
					int degrees = orientation;
					int result;
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						result = (info.orientation + degrees) % 360;
						result = (360 - result) % 360; // compensate the mirror
						degrees = result + 90;
					} else {
						// Example with info.orientation 90: device reading 0 gives result 90 and
						// degrees 0, so no rotation; reading 270 gives result 180 and degrees 90,
						// so rotation; reading 90 gives result 0 and degrees -90, so no rotation.
						result = (info.orientation - degrees + 360) % 360;
						degrees = result - 90;
					}

					// Rotation is needed only when degrees falls between 45 and 315 inclusive.
					if ((degrees >= 360 || degrees <= 0) || (degrees > 0 && degrees < 45) || (degrees > 315 && degrees < 360)) {
						needRotate = false;
					} else {
						needRotate = true;
					}
				}
			}
		};
	}

}
