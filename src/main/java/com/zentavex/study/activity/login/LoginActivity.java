/*
 * Three ways in share one screen: submit sends a password login, the tourist button first fetches
 * an auth code, and the title bar's right text opens SignInActivity for a result. The
 * package-visible statics take the activity as argument; loginWithAuthCode sends the tourist login
 * whose reply goes to TouristLoginCallback. onLoginSuccess stores the username and password fields
 * that onClick sets, and the tourist path clears them. fromSource comes from the "From" extra.
 */
package com.zentavex.study.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with phone and password, or entry as a tourist. "From" 1 (splash, guide, guest pages)
 * goes on to MainActivity, 2 (ask detail) just closes, any other starter gets RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code of SignInActivity, matched in onActivityResult.
     */
    private static final int REQUEST_SIGN_IN = 1;

    private EditText usernameInput;
    private EditText passwordInput;
    /**
     * Set in onClick before each request and read by onLoginSuccess, so the stored credentials are
     * those of the last attempt.
     */
    String username = "";
    String password = "";
    int fromSource;

    /** Keeps the logged-in user: the "userdetail" file, the uid, the login name and password, the token. */
    static void onLoginSuccess(LoginActivity activity, UserDetail userDetail) {
        DataStore.saveData("userdetail", userDetail, activity);
        activity.app.setUserDetail(userDetail);
        // The uid is stored only when the detail carries a user, and the token only when non-null;
        // otherwise any earlier value stays.
        if (userDetail.getUser() != null) {
            activity.app.setShareValues(PrefKeys.KEY_UID, userDetail.getUser().getUid());
        }
        // After a tourist login both are stored as empty strings.
        activity.app.setShareValues(PrefKeys.KEY_LOGIN_NAME, activity.username);
        activity.app.setShareValues(PrefKeys.KEY_PASSWORD, activity.password);
        Token token = userDetail.getToken();
        if (token != null) {
            activity.app.setToken(token);
        }
    }

    /** Trades the tourist auth code for a tourist session (TouristLoginCallback). */
    static void loginWithAuthCode(LoginActivity activity, String authCode) {
        // Starts from the imei and device token, then adds the auth code, and shows the loading
        // dialog itself before sending.
        Map<String, String> param = activity.deviceParams();
        param.put(ParamKeys.PARAM_CODE, authCode);
        activity.loadingDialog.show();
        RequestHelper.sendRequest(activity, ApiUrls.YK_LOGIN_URL, new TouristLoginCallback(activity),
                new LoginUserDetailTypeToken(activity).getType(), param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // A missing extra gives 0, handled as neither 1 nor 2.
        fromSource = getIntent().getIntExtra("From", 0);
        initTitleBar(R.string.login_title);
        titleBar.link(this);
        titleBar.addRightTextView(getString(R.string.sign_in_title), 0, this);
        initLoadingDialog();
        usernameInput = (EditText) findViewById(R.id.login_username);
        passwordInput = (EditText) findViewById(R.id.login_passwd);
        findViewById(R.id.login_submit).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
        findViewById(R.id.login_tourist).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_submit) {
            // Stored on the activity before sending, since onLoginSuccess reads them from there.
            username = usernameInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            loginWithPassword();
        } else if (id == R.id.login_forget) {
            startActivity(new Intent(this, FindPasswordActivity.class));
        } else if (id == R.id.titlebar_right_text) {
            // Opened for a result so that a completed sign-in can close this screen too.
            startActivityForResult(new Intent(this, SignInActivity.class), REQUEST_SIGN_IN);
        } else if (id == R.id.login_tourist) {
            // Cleared so the tourist session doesn't keep credentials typed earlier.
            username = "";
            password = "";
            // First request of the tourist path; it carries only device parameters, and its reply
            // goes to AuthCodeCallback.
            RequestHelper.sendRequest(this, ApiUrls.YK_CODE_URL, new AuthCodeCallback(this),
                    new LoginStringTypeToken(this).getType(), deviceParams());
        }
    }

    /**
     * Sends the trimmed fields without local checks, along with device and app details gathered
     * through ResponseChecker.
     */
    private void loginWithPassword() {
        Map<String, String> param = deviceParams();
        param.put(ParamKeys.PARAM_LOGIN_NAME, username);
        param.put(ParamKeys.PARAM_PASSWORD, password);
        param.put("source_device", "android");
        param.put("soft_version", ResponseChecker.getVersion(this));
        param.put("resolution", ResponseChecker.getDisplays(this));
        param.put("system_version", ResponseChecker.getSysVersion());
        param.put("device", ResponseChecker.getMobilType());
        param.put("app_type", ResponseChecker.getPackage(this));
        RequestHelper.sendRequest(this, ApiUrls.LOGIN_URL, new PasswordLoginCallback(this),
                new LoginUserDetailTypeToken(this).getType(), param);
    }

    /**
     * A new map on each call, so callers can add their own keys.
     */
    private Map<String, String> deviceParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("imei", ResponseChecker.getIMEI(this));
        param.put("device_token", StudyUtil.getDeviceToken(this));
        return param;
    }

    /** SignInActivity answers RESULT_OK once the new account has logged in. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled sign-in leaves this screen open.
        if (requestCode == REQUEST_SIGN_IN && resultCode == RESULT_OK) {
            // Each branch ends in finish, so after a successful sign-in this screen always closes.
            if (fromSource == 1) {
                startActivity(new Intent(this, MainActivity.class));
            } else if (fromSource != 2) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }
}
