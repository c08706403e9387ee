/*
 * Collects the old password, a new one and its confirmation, checks them on the device and sends a
 * reset request for the stored uid. The save text in the title bar reaches submitPasswordChange
 * through AlterPasswordClickListener. taskResetPassword then builds the request and hands the
 * response to PasswordResetCallback.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.widget.EditText;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.RegexUtil;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码页
 */
public class AlterPasswordActivity extends BaseActivity {
    private TitleBarView titleBar;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_alter_password_layout);
        bindArguments();
        initViews();
    }

    private void bindArguments() {

    }

    private void initViews() {
        titleBar = UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.alter_password_title);
        titleBar.link(this);
        titleBar.addRightTextView(getString(R.string.save), R.drawable.province_select_bg, new AlterPasswordClickListener(this));
        oldPasswordInput = UIUtil.find(this, R.id.old_password);
        newPasswordInput = UIUtil.find(this, R.id.new_password);
        confirmPasswordInput = UIUtil.find(this, R.id.confirm_password);
    }

    final void submitPasswordChange() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        // The checks run in a fixed order and stop at the first failure: any empty field, then any
        // field failing RegexUtil.checkPasswd, then a new password that differs from its
        // confirmation. So a mismatched pair in which one entry also fails the format check
        // reports the format error, not the mismatch. Only the empty string counts as empty;
        // whitespace goes on to the format check.
        if (!oldPassword.equals("") && !newPassword.equals("") && !confirmPassword.equals("")) {
            if (!RegexUtil.checkPasswd(oldPassword) || !RegexUtil.checkPasswd(newPassword)
                    || !RegexUtil.checkPasswd(confirmPassword)) {
                showToast(getString(R.string.passwd_error));
            } else if (newPassword.equals(confirmPassword)) {
                taskResetPassword(oldPassword, newPassword);
            } else {
                showToast(getString(R.string.password_unagreement));
            }
        } else {
            showToast(getString(R.string.password_empty_error));
        }
    }

    public void taskResetPassword(String oldPassword, String newPassword) {

        // The confirmation is compared only on the device; the request carries just the uid, the
        // old password and the new password.
        Map<String, String> params = new HashMap<>();
        params.put(ParamKeys.PARAM_UID, app.getShareIntValues(PrefKeys.KEY_UID) + "");
        params.put(ParamKeys.PARAM_OLD_PASSWORD, oldPassword);
        params.put(ParamKeys.PARAM_NEW_PASSWORD, newPassword);
        RequestHelper.sendRequest(this, ApiUrls.PASSWORD_RESET_URL, new PasswordResetCallback(this), new PasswordResponseTypeToken(this).getType(), params);
    }
}
