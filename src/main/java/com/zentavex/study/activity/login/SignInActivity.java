/*
 * Runs the registration screen: the user picks student or teacher and enters a phone number as
 * username, a password and an SMS code, with the agreement box ticked. Getting a code calls
 * SEND_CODE_URL with SignInSendCodeCallback, which starts the countdown that SignInCountdownTask
 * keeps running. Completing calls register; on success its callback calls loginWithPassword with
 * the same username and password fields. The login callback then returns the result through
 * notifyLoginSuccess to onLoginSuccess. Several fields are package-visible because those callback
 * and task classes read and write them directly.
 */
package com.zentavex.study.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.personal.CustomerServiceActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.helper.InputChecker;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.tools.util.LogUtil;
import com.tools.util.MD5;
import com.tools.util.RegexUtil;
import com.tools.widget.ILoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BaseActivity implements View.OnClickListener {
	public static final int TYPE_TEACHER = 1;
	public static final int TYPE_STUDENT = 2;
	private TextView backView;
	private TextView completeView;
	private TextView studentTypeView;
	private TextView teacherTypeView;
	private EditText usernameInput;
	private EditText codeInput;
	private EditText passwordInput;
	private TextView agreeView;
	TextView getCodeView;
	TextView timeView;

	/**
	 * Set at the get-code or complete click; the register callback reads them to log in right
	 * after registration, and onLoginSuccess stores them.
	 */
	String username;
	String password;
	private String code;
	private TextView conditionsView;

	/**
	 * Built non-cancelable in onCreate; the register and send-code callbacks show it in onStart,
	 * and whichever callback ends the request chain dismisses it.
	 */
	Dialog loadingDialog;

	/**
	 * Sent as the user type on registration; after login it decides between opening
	 * CustomerServiceActivity for a teacher and finishing with RESULT_OK for a student.
	 */
	private int userType = TYPE_STUDENT;
	private int fromSource = 0;
	/**
	 * Starts ticked; completing registration is refused while it is false.
	 */
	private boolean agreed = true;

	/**
	 * SignInSendCodeCallback sets this to 60 before it posts the first tick.
	 */
	int countdown = 59;
	/**
	 * One runnable instance is reposted for every tick, so each tick reads and lowers the same
	 * countdown field.
	 */
	Runnable countdownTask = new SignInCountdownTask(this);

	// Lets the response callbacks hand a login result to this activity.
	static void notifyLoginSuccess(SignInActivity activity, UserDetail userDetail) {
		activity.onLoginSuccess(userDetail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_in_layout);
		Intent intent = getIntent();
		// From defaults to 0 when the launching intent carries no such extra.
		fromSource = intent.getIntExtra("From", 0);

		initViews();

		// Touch and back cannot dismiss the dialog, so it stays until a callback dismisses it.
		loadingDialog = new ILoadingDialog.Builder(this)
				.setMessage(R.string.operator_loading).create();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
	}

	private void initViews() {
		backView = (TextView) this.findViewById(R.id.sigin_back_tv);
		completeView = (TextView) this.findViewById(R.id.sigin_complete_tv);
		studentTypeView = (TextView) this.findViewById(R.id.sigin_type_student_tv);
		teacherTypeView = (TextView) this.findViewById(R.id.sigin_type_teacher_tv);
		usernameInput = (EditText) this.findViewById(R.id.signin_username);
		codeInput = (EditText) this.findViewById(R.id.signin_code);
		passwordInput = (EditText) this.findViewById(R.id.signin_passwd);
		getCodeView = (TextView) findViewById(R.id.signin_getcode);
		conditionsView = (TextView) findViewById(R.id.signin_conditions);
		agreeView = (TextView) findViewById(R.id.signin_agreen_tv);
		timeView = (TextView) findViewById(R.id.signin_time);
		usernameInput.setHintTextColor(getResources().getColor(
				R.color.gray_user));
		codeInput.setHintTextColor(getResources().getColor(R.color.gray_user));
		passwordInput.setHintTextColor(getResources()
				.getColor(R.color.gray_user));
		usernameInput.setSelection(usernameInput.getText().toString().length());
		passwordInput.setSelection(passwordInput.getText().toString().length());
		backView.setOnClickListener(this);
		agreeView.setOnClickListener(this);
		completeView.setOnClickListener(this);
		studentTypeView.setOnClickListener(this);
		teacherTypeView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		conditionsView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		if (id == R.id.sigin_back_tv) {
			finish();
			
		} else if (id == R.id.signin_agreen_tv) {
			if (agreed) {
				agreed = false;
				agreeView.setBackgroundResource(R.drawable.user_not_agree);
			} else {
				agreed = true;
				agreeView.setBackgroundResource(R.drawable.user_agree);
			}
			
		} else if (id == R.id.signin_getcode) {
			// Also stored in the field; an invalid name stops here with a toast, and no request is
			// sent.
			username = usernameInput.getText().toString().trim();
			if (!InputChecker.checkUsername(username)) {
				showToast(getString(R.string.username_error));
				return;
			}
			requestCode(username);
			
		} else if (id == R.id.sigin_type_student_tv) {
			// Moves the chosen-type drawable to the tapped view and the plain one to the other
			// view.
			userType = TYPE_STUDENT;
			studentTypeView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.user_login_type_choose, 0, 0, 0);
			teacherTypeView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.user_login_type, 0, 0, 0);
			
		} else if (id == R.id.sigin_type_teacher_tv) {
			userType = TYPE_TEACHER;
			teacherTypeView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.user_login_type_choose, 0, 0, 0);
			studentTypeView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.user_login_type, 0, 0, 0);
			
		} else if (id == R.id.sigin_complete_tv) {
			AnalyticsHelper.onEvent(this, "event_regist");
			
			username = usernameInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			code = codeInput.getText().toString().trim();

			// Every check runs and the messages join with newlines, so a bad username plus an
			// empty code shows two lines; any message blocks the request.
			String result = "";
			if (!InputChecker.checkUsername(username)) {
				result = getString(R.string.username_error);
			}
			if (!RegexUtil.checkPasswd(password)) {
				if (!result.equals("")) {
					result += "\n";
				}
				result += getString(R.string.passwd_error);
			}
			if (code.equals("")) {
				if (!result.equals("")) {
					result += "\n";
				}
				result += getString(R.string.code_error);
			}

			if (!agreed) {
				if (!result.equals("")) {
					result += "\n";
				}
				result += getString(R.string.no_agree);
			}

			if (!"".equals(result)) {
				showToast(result);
				return;
			}

			register(username, password, code);
			
		} else if (id == R.id.signin_conditions) {
			startActivity(new Intent(SignInActivity.this,
					ConditionsActivity.class));

		}
	}

	private void register(String username, String passwd, String code) {
		// The username goes in as both user name and mobile number, and userType goes in as its
		// decimal string, e.g. "2" for a student.
		Map<String, String> param = new HashMap<String, String>();
		param.put(ParamKeys.PARAM_USER_NAME, username);
		param.put(ParamKeys.PARAM_MOBILE, username);
		param.put(ParamKeys.PARAM_PASSWORD, passwd);
		param.put(ParamKeys.PARAM_CODE, code);
		param.put(ParamKeys.PARAM_USER_TYPE, "" + userType);
		// A device still in tourist mode also sends its stored uid with the registration.
		if (app.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN)) {
			param.put(ParamKeys.PARAM_UID, ""
					+ app.getShareIntValues(PrefKeys.KEY_UID));
		}
		RequestHelper.sendRequest(this, ApiUrls.USER_SAVE_URL,
				new SignInRegisterCallback(this),
				new SignInStringTypeToken(this).getType(), param);
	}

	private void requestCode(String username) {
		Map<String, String> param = new HashMap<String, String>();
		param.put(ParamKeys.PARAM_PHONE, username);
		RequestHelper.sendRequest(this, ApiUrls.SEND_CODE_URL,
				new SignInSendCodeCallback(this),
				new SignInStringTypeToken(this).getType(), param);
	}

	/**
	 * Package-visible because SignInRegisterCallback calls it once registration succeeds. Besides
	 * the credentials, it sends device and app details gathered by ResponseChecker and the device
	 * token from StudyUtil.
	 */
	final void loginWithPassword(String username, String passwd) {
		Map<String, String> param = new HashMap<String, String>();
		String deviceToken = StudyUtil.getDeviceToken(this);
		param.put(ParamKeys.PARAM_LOGIN_NAME, username);
		param.put(ParamKeys.PARAM_PASSWORD, passwd);
		param.put("source_device", "android");
		param.put("soft_version", ResponseChecker.getVersion(this));
		param.put("resolution", ResponseChecker.getDisplays(this));
		param.put("imei", ResponseChecker.getIMEI(this));
		param.put("system_version", ResponseChecker.getSysVersion());
		param.put("device", ResponseChecker.getMobilType());
		param.put("device_token", deviceToken);
		param.put("app_type", ResponseChecker.getPackage(this));

		RequestHelper.sendRequest(this, ApiUrls.LOGIN_URL,
				new SignInLoginCallback(this),
				new SignInUserDetailTypeToken(this).getType(), param);
	}

	private void onLoginSuccess(final UserDetail userDetail) {
		// Saves the reply under the key userdetail. It then stamps the user with an MD5 of the
		// typed password and a logged-in flag, and records the user's uid.
		DataStore.saveData("userdetail", userDetail, this);
		User user = userDetail.getUser();
		if (user != null) {
			LogUtil.d(user.toString());
			user.setPassword(MD5.getMD5Code2(this.password));
			user.setIsLogined(1);
			userDetail.setUser(user);
			app.setShareValues(PrefKeys.KEY_UID, user.getUid());
		}
		app.setUserDetail(userDetail);
		// Login name and password are stored as typed, taken from the fields set at the complete
		// click.
		app.setShareValues(PrefKeys.KEY_LOGIN_NAME, username);
		app.setShareValues(PrefKeys.KEY_PASSWORD, password);

		LogUtil.d("--login-- " + userDetail);

		Token token = userDetail.getToken();
		if (token != null) {
			app.setToken(token);
		}

		// A teacher goes to CustomerServiceActivity, marked as coming from sign-in, and this
		// screen stays open; a student closes this screen with RESULT_OK.
		if (userType == TYPE_TEACHER) {
			Intent intent = new Intent(this, CustomerServiceActivity.class);
			intent.putExtra("From", CustomerServiceActivity.FROM_SIGN_IN);
			startActivity(intent);
		} else {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the on-screen back view, which just finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backView.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
