/*
 * Both buttons share onClick. The username is checked first, then the code button requests a
 * verification code and the submit button sends the code and new password. Replies go to
 * SendCodeCallback and ResetPasswordCallback, each built with this activity. phoneView,
 * getCodeView, timeView, countdown (starting at 60) and countdownTask are package-visible and are
 * not read in this class.
 */
package com.zentavex.study.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.util.RegexUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.InputChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * Resets a forgotten password: the code goes to the phone bound to the account (shown masked),
 * then the code and a new password reset it.
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText usernameInput;
    private EditText codeInput;
    private EditText passwordInput;
    TextView phoneView;
    View getCodeView;
    TextView timeView;

    int countdown = 60;
    /**
     * Built by the field initializer, so it holds this activity from construction on, before
     * onCreate runs.
     */
    Runnable countdownTask = new CountdownTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_layout);
        initTitleBar(R.string.find_password_title);
        titleBar.link(this);
        initLoadingDialog();
        usernameInput = (EditText) findViewById(R.id.find_username);
        codeInput = (EditText) findViewById(R.id.find_code);
        passwordInput = (EditText) findViewById(R.id.find_passwd);
        phoneView = (TextView) findViewById(R.id.find_phone);
        getCodeView = findViewById(R.id.find_getcode);
        timeView = (TextView) findViewById(R.id.find_time);
        getCodeView.setOnClickListener(this);
        findViewById(R.id.find_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs for both buttons, so an invalid username stops either request before any parameter
        // is built.
        String username = usernameInput.getText().toString().trim();
        if (!InputChecker.checkUsername(username)) {
            showToast(getString(R.string.username_error));
            return;
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put(ParamKeys.PARAM_LOGIN_NAME, username);
        // The code request sends only the login name; the reset adds the code and password to the
        // same map.
        if (v.getId() == R.id.find_getcode) {
            RequestHelper.sendRequest(this, ApiUrls.SEND_CODE_URL, new SendCodeCallback(this),
                    new StringTypeToken(this).getType(), param);
        } else {
            String code = codeInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            // Checks run in order, so an empty code is reported even when the password is also
            // invalid.
            if (code.equals("")) {
                showToast(getString(R.string.code_error));
            } else if (!RegexUtil.checkPasswd(password)) {
                showToast(getString(R.string.passwd_error));
            } else {
                // Both values were trimmed above, so leading or trailing spaces in the password
                // are never sent.
                param.put(ParamKeys.PARAM_CODE, code);
                param.put(ParamKeys.PARAM_PASSWORD, password);
                RequestHelper.sendRequest(this, ApiUrls.FORGET_PASSWORD_URL,
                        new ResetPasswordCallback(this), new StringTypeToken(this).getType(), param);
            }
        }
    }
}
