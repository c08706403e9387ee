/*
 * Lets a student compose a question from several inputs: text with a remaining-character counter
 * and a random hint, an optional photo, a grade and subject chosen on two wheels in a bottom
 * popup, and a location. A photo comes from the camera or the gallery, is cropped into cropFile,
 * and is scaled into smallFile, which sets hasImage. AskSendClickListener checks login and
 * emptiness, then calls submitAsk. submitAsk builds the form fields, validates them and sends one
 * multipart request, attaching the image file when there is one.
 */
package com.zentavex.study.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.LocationHelper;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.model.KGrade;
import com.zentavex.study.model.KSubject;
import com.zentavex.study.model.MyLocation;
import com.zentavex.study.widget.ChooseView;
import com.tools.util.BitmapUtil;
import com.tools.util.StorageUtil;
import com.tools.util.UIUtil;
import com.tools.widget.IListDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

public class AskEditActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView cameraView;

	private ImageView askImage;
	EditText contentEdit;
	private TextView wordCountView;
	/**
	 * Set only after a crop result is previewed. It decides whether smallFile is uploaded and
	 * whether empty text may be sent.
	 */
	boolean hasImage;
	TextView sendButton;
	TextView subjectView;

	private TextView positionView;
	
	ChooseView chooseView;
	
	private File tempFile;
	private File cropFile;
	private File smallFile;
	private IListDialog photoDialog;
	/**
	 * Both start at -1, and submitAsk sends the index plus 1. An unchosen grade or subject
	 * therefore goes out as "0", which validateInput rejects; index 2 is sent as "3".
	 */
	int gradeIndex = -1;
	int subjectIndex = -1;
	
	PopupWindow subjectPopup;
	private LocationHelper locationHelper;

	MyLocation myLocation;
	String[] gradeNames;
	String[] subjectNames;

	/**
	 * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart.
	 */
	private static final int REQUEST_CAMERA = 10000;
	private static final int REQUEST_PICK = 11000;
	private static final int REQUEST_CROP = 12000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_edit_activity);
		initTitleAndButtons();
		initViews();
		initHint();
		initLoadingDialog();
		initSubjectPopup();
		
		// Starts locating at once; until a fix arrives, myLocation holds the value built from the
		// user's profile in initViews.
		startLocation();
		
		// Fixed paths in the temp directory: the camera writes tempFile and the crop writes
		// cropFile. smallFile is replaced by a timestamped file after each crop.
		tempFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/ask_temp.jpg");
		cropFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/ask_crop.jpg");
		smallFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/ask_crop_small.jpg");
	}
	
	private void initTitleAndButtons() {
		initTitleBar(R.string.ask);
		titleBar.link(this);
		
		sendButton = titleBar.addRightTextView(getString(R.string.send), 0, new AskSendClickListener(this));
	}
	
	private void initViews() {
		cameraView = UIUtil.find(this, R.id.camera);
		
		askImage = UIUtil.find(this, R.id.ask_img);
		contentEdit = UIUtil.find(this, R.id.content);
		wordCountView = UIUtil.find(this, R.id.word_num);
		
		subjectView = UIUtil.find(this, R.id.subject);
		
		positionView = UIUtil.find(this, R.id.position);
		
		cameraView.setOnClickListener(this);
		
		subjectView.setOnClickListener(this);
		
		positionView.setOnClickListener(this);

		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
		
		// Called with an empty string so the counter starts at the full limit.
		updateWordCount("");
		
		myLocation = new MyLocation(BaseApplication.getApplication().getUserDetail().getUser());
	}

	private void initHint() {
		String[] hints = getResources().getStringArray(R.array.edit_hint);
		Random random = new Random();
		// The hint array must not be empty, since nextInt(0) throws. The chosen hint also becomes
		// the title when only an image is sent.
		contentEdit.setHint(hints[random.nextInt(hints.length)]);
	}
	
	/**
	 * Shows PAGE_LIMIT minus the text length. With 12 characters typed it shows PAGE_LIMIT minus
	 * 12, and the number turns negative once the text is longer than the limit.
	 */
	protected void updateWordCount(String content) {
		wordCountView.setText(getString(R.string.word_num,PrefKeys.PAGE_LIMIT - content.length()));
	}

	/**
	 * Dims the whole window to half opacity while the subject popup is open; setBgDim_off restores
	 * full opacity.
	 */
	public void setBgDim_on() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }

    public void setBgDim_off() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }
	
	/**
	 * Start positions are ids minus 1, so a mapped grade id of 2 selects the second grade and
	 * subject id 3 the third subject.
	 */
	private void initSubjectPopup() {
		chooseView = new ChooseView(this);
		
		subjectPopup = new PopupWindow(chooseView);
		subjectPopup.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		subjectPopup.setOutsideTouchable(true);
		subjectPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		subjectPopup.setFocusable(true);
		subjectPopup.setOnDismissListener(new AskEditDismissListener(this));
        
		
		int kGradeId = StudyUtil.getKGradeByGradeId(app.getGrade().getId());
		gradeNames = getResources().getStringArray(R.array.kgrade_array);
		
		chooseView.addWheel(gradeNames, kGradeId - 1, new AskEditWheelListener(this));
		// The subject list comes from the grade wheel's current item, so the grade wheel has to be
		// added before this line.
		subjectNames = StudyUtil.getKSubjectByKGrade(this,chooseView.getChild(0).getCurrentItem());
		
		int subjectId = app.getSubject().getId();
		chooseView.addOrUpdateWheel(1, subjectNames, subjectId - 1, null);
		
		chooseView.setPositiveListener(new AskEditWheelConfirmListener(this));
		chooseView.setNegativeListener(new AskEditCancelListener(this));
	}

	public void showSubjectPopup() {
		subjectPopup.showAtLocation(UIUtil.getRootView(this), Gravity.BOTTOM, 0, 0);
		setBgDim_on();
	}
	
	protected void submitAsk() {
		HashMap<String, String> params = new HashMap<String, String>();
		String content = contentEdit.getText().toString();
		// Only spaces are removed, so text made only of spaces counts as empty here.
		String content_verify = content.replaceAll(" ", "");
		params.put(ParamKeys.PARAM_GRADE_ID,(gradeIndex + 1) + "");
		params.put(ParamKeys.PARAM_SUBJECT_ID,(subjectIndex + 1) + "");
		params.put(ParamKeys.PARAM_ZENTAVEX_COIN, PrefKeys.REQUEST_TYPE_NONE + "");
		// Adds the location fields from whichever MyLocation is current: the profile-based one or
		// the latest device fix.
		myLocation.addToHashMap(params);
		
		HashMap<String, String> files = new HashMap<String, String>();
		if (hasImage) {
			// The scaled copy is uploaded, not the raw photo or the crop.
			files.put(ParamKeys.PARAM_ASK_PIC, smallFile.getAbsolutePath());
			if (content.length() > 0) {
				params.put(ParamKeys.PARAM_TITLE, content);
			} else {
				// An image-only question uses the displayed hint, with its spaces removed, as its
				// title.
				params.put(ParamKeys.PARAM_TITLE, contentEdit.getHint().toString().replaceAll(" ", ""));
			}
		} else {
			// 判断内容是否不为空
			if (content_verify.length() <= 0) {
				// AskSendClickListener handles empty text without an image before calling here, so
				// only text made of spaces gets a toast on this path; either way nothing is sent.
				if (content.length() > 0) {
					showToast(getResources().getString(R.string.ask_send_data_no));
				}
				return;
			} else {
				params.put(ParamKeys.PARAM_TITLE, content);
			}
		}
		
		if (validateInput(params, files)) {
			RequestHelper.sendMultipartRequest(this, ApiUrls.ASK_SAVE_URL,
					new AskSubmitCallback(this,content),
					new AskSubmitTypeRef(this).getType(), params, files);
		}
	}

	@SuppressWarnings("deprecation")
	protected AskDetail buildAskDetail(HashMap<String, String> params,
			HashMap<String, String> files) {
		AskDetail askDetail = new AskDetail();
		Ask ask = new Ask();
		ask.setTitle(params.get(ParamKeys.PARAM_TITLE));
		ask.setCreate_time(System.currentTimeMillis()/1000);
		
		
		ImageFile askPic = new ImageFile();
		askPic.setSmall_url(files.get(ParamKeys.PARAM_ASK_PIC));
		askPic.setUrl("file://" + files.get(ParamKeys.PARAM_ASK_PIC));
		
		KGrade kGrade = new KGrade(gradeIndex + 1, gradeNames[gradeIndex]);
		KSubject kSubject = new KSubject();
		kSubject.setId(subjectIndex + 1);
		kSubject.setText(subjectNames[subjectIndex]);
		
		askDetail.setAsk(ask);
		askDetail.setAskPic(askPic);
		askDetail.setKGrade(kGrade);
		askDetail.setKSubject(kSubject);
		askDetail.setUser(BaseApplication.getApplication().getCurrentUser());
		
		return askDetail;
	}

	private boolean validateInput(HashMap<String, String> params,
			HashMap<String, String> files) {
		boolean ok = true;
		String message = "";
		// Each missing field is added followed by a comma, and the last comma is then dropped.
		// With grade and subject both "0", the toast reads 年级,学科 followed by 不能为空！.
		if (files.isEmpty() && "".equals(params.get(ParamKeys.PARAM_TITLE))) {
			message += "提问内容,";
		}
		
		if (params.get(ParamKeys.PARAM_GRADE_ID).equals("0")) {
			message += "年级,";
		}
		if (params.get(ParamKeys.PARAM_SUBJECT_ID).equals("0")) {
			message += "学科,";
		}
		if (message.length() > 0) {
			message = message.substring(0,message.lastIndexOf(","));
			message += "不能为空！";
			ok = false;
			showToast(message);
		}
		return ok;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.camera:
			showPhotoDialog();
			break;
		case R.id.subject:
			showSubjectPopup();
			break;
		case R.id.position:
			startLocation();
			break;
		}
	}

	/**
	 * Runs from onCreate and on each tap of the position view. Each call replaces locationHelper,
	 * and onDestroy stops the one currently held.
	 */
	private void startLocation() {
		locationHelper = new LocationHelper(this);
		locationHelper.initLocation(new AskEditLocationListener(this));
	}
	
	protected void onLocationReceived(BDLocation location) {
		// Province, city and district are joined without separators. The new MyLocation replaces
		// the earlier one, so later submissions send the device fix.
		positionView.setText(location.getProvince() + location.getCity() + location.getDistrict());
		myLocation  = new MyLocation(location);
	}
	
	@Override
	protected void onDestroy() {
		if (locationHelper != null) {
			locationHelper.stopLocation();
		}
		super.onDestroy();
	}

	private void showPhotoDialog() {
		String[] items = {"相机","图库"};
		
		// Built once and reused for every later tap.
		if (photoDialog == null) {
			photoDialog = new IListDialog.Builder(this).setTitle("请选择").setItems(items, 
					new PhotoDialogItemListener(this)).setNegativeButton("取消",
							new PhotoDialogCancelListener(this)).create();
		}
		photoDialog.show();
	}

	protected void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK,null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	protected void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes to tempFile, so the camera result is cropped from that file rather
		// than from the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}
	
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("noFaceDetection", true);

		intent.putExtra("scale", false);
		// With return-data false and EXTRA_OUTPUT set, the crop writes to cropFile instead of
		// returning a bitmap in the Intent.
		intent.putExtra("return-data", false);
		
		 intent.putExtra(MediaStore.EXTRA_OUTPUT, 
		 Uri.fromFile(cropFile)); 
		 intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, REQUEST_CROP);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Cancelled or failed results are ignored, and so is a gallery result without data.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				cropImage(Uri.fromFile(tempFile));
				break;
			case REQUEST_PICK:
				if (data != null) {
					cropImage(data.getData());
				}
				break;
			case REQUEST_CROP:
				String desPath = StorageUtil.getTempDir().getAbsolutePath();
				// Each crop gets a new file named after the current time in milliseconds.
				// smallFile always points at the latest one, which submitAsk uploads.
				smallFile = new File(desPath, System.currentTimeMillis() + "small.jpg");
				// Scales the crop into smallFile with bounds of 1000 by 1000 before previewing it.
				BitmapUtil.scale(cropFile, smallFile, 1000, 1000);
				showImagePreview(smallFile);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void showImagePreview(File file) {
		askImage.setVisibility(View.VISIBLE);
		askImage.setImageURI(Uri.fromFile(file));
		hasImage = true;
	}
	
	@Override
	protected void onStop() {
		// Dismisses the photo dialog when the screen stops, so it is not left showing.
		if (photoDialog != null) {
			photoDialog.dismiss();
		}
		super.onStop();
	}
	
}
