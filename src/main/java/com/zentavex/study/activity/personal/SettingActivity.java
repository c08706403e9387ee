/*
 * Settings screen that shows the combined cache size, sets the update badge and the logout button
 * from stored preferences, and routes item clicks to rating, feedback, guide, cache clearing,
 * update check and about. Logout sends a request through RequestHelper with LogoutCallback;
 * clearLocalUserInfo resets the stored login state, token and user detail and deletes the
 * userdetail file. onCreate computes the cache size before initViews so the label can show it,
 * then starts the feedback agent and runs UpdateUserInfoTask on a background thread.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.CacheUtil;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;
import com.tools.widget.CustomDialog;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.HashMap;

public class SettingActivity extends BaseActivity {

	private TitleBarView titleBar;
	private TextView cacheSizeText;
	/**
	 * Sum of the internal cache folder and, when external storage is mounted, the external cache
	 * folder.
	 */
	private long cacheSize;

	private CheckBox soundCheckBox;
	private CheckBox pushCheckBox;
	TextView logoutView;
	private ImageView updateNotice;
	FeedbackAgent feedbackAgent;
	CustomDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.person_setting_layout);
		calculateCacheSize();
		initViews();
		
		
		feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.sync();
		feedbackAgent.openAudioFeedback();
		feedbackAgent.openFeedbackPush();

		new Thread(new UpdateUserInfoTask(this)).start();
	}
	
	

	private void calculateCacheSize() {
		// If an exception is thrown, cacheSize keeps whatever was summed before the failure; for
		// example, only the internal size remains if the external scan throws.
		try {
			cacheSize = CacheUtil.getFolderSize(this.getCacheDir());
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cacheSize += CacheUtil.getFolderSize(this.getExternalCacheDir());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		titleBar = UIUtil.find(this,R.id.titlebar);
		titleBar.setCenterText(R.string.setting_title);
		titleBar.link(this);

		cacheSizeText = UIUtil.find(this,R.id.cache_size);
		cacheSizeText.setText(CacheUtil.getFormatSize(cacheSize));
		
		logoutView = UIUtil.find(this,R.id.login_out);
		updateNotice = UIUtil.find(this,R.id.update_notice);
		
		if (app.getShareBooleanValues(PrefKeys.KEY_HAS_UPDATE)) {
			updateNotice.setVisibility(View.VISIBLE);
		} else {
			updateNotice.setVisibility(View.GONE);
		}
		
		updateLogoutButton();
	}

	/**
	 * Each branch is chosen by the clicked view's id, and ids that match no case do nothing.
	 */
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {
			case R.id.evaluate_item: {
				
				// 评价
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
			    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(intent);
				
				break;
			}
			case R.id.feedback_item: {
				
				// 意见反馈
				startActivity(new Intent(this, FeedbackActivity.class));
				
				break;
			}
			case R.id.guide_item: {
				
				// 新手指导
				Intent newIntent = new Intent(this,NoviceGuideActivity.class);
				startActivity(newIntent);
				
				break;
			}
			case R.id.cache_item: {
				
				// 清除缓存
				CacheUtil.cleanInternalCache(this);
				CacheUtil.cleanExternalCache(this);

				// The label is set to 0 directly instead of being recomputed after cleaning.
				cacheSizeText.setText("0");
				
				break;
			}
			case R.id.update_item: {
				
				// 版本更新
				UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
				UmengUpdateAgent.update(this);
				
				break;
			}
			case R.id.about_item: {
				
				// 关于应用
				Intent aboutIntent = new Intent(this,AboutActivity.class);
				startActivity(aboutIntent);
				
				break;
			}
			case R.id.login_out: {
				// 退出登录
				if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
					logout();
				}
				break;
			}
			default:
				break;
		}
	}

	private void logout() {
		RequestHelper.sendRequest(this, ApiUrls.LOGOUT_URL, new LogoutCallback(this),
				new LogoutTypeToken(this).getType(), new HashMap<String, String>());
	}

	/**
	 * Resets every login-related preference to an empty or zero value, replaces the in-memory
	 * token and user detail with blank objects, and removes the saved userdetail file. It changes
	 * no view itself; updateLogoutButton reads the login flag this clears.
	 */
	public void clearLocalUserInfo() {
		app.setShareValues(PrefKeys.KEY_IS_LOGIN, false);
		app.setShareValues(PrefKeys.KEY_TOURIST_LOGIN, false);
		app.setShareValues(PrefKeys.KEY_UID, 0);
		app.setShareValues(PrefKeys.KEY_LOGIN_NAME,"");
		Token emptyToken = new Token();
		emptyToken.setToken("");
		app.setToken(emptyToken);
		app.setShareValues(PrefKeys.KEY_TOKEN, "");
		app.setShareValues(PrefKeys.KEY_OVER_TIME, 0.0f);
		app.setShareValues(PrefKeys.KEY_REFRESH_TOKEN, "");
		app.setShareValues(PrefKeys.KEY_REFRESH_TIME, 0.0f);
		app.setUserDetail(new UserDetail());
		File file = getFileStreamPath("userdetail");
		file.delete();
	}

	/**
	 * 根据登录状态判断隐藏推出登录按钮
	 */
	public void updateLogoutButton() {
		if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
			logoutView.setVisibility(View.VISIBLE);
		} else {
			logoutView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A RESULT_OK from a child is passed up and this screen closes too.
		switch (resultCode) {
			case RESULT_OK:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
		}
	}
}
