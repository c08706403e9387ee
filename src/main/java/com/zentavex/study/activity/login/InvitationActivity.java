/*
 * Takes an invitation code and sends it, with the current user's uid, to the invitation endpoint.
 * The reply is handled by a separate callback object. Skip closes the screen without setting a
 * result, while the back key and finishWithSuccess both close it with RESULT_OK. A loading dialog
 * is built in onCreate that the user cannot dismiss by touching outside it or pressing back.
 */
package com.zentavex.study.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;
import com.tools.widget.ILoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * ClassName: InvitationActivity <br/>
 * Function: 邀请码录入界面 <br/>
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView titleBar;
    private EditText inputEt;
    private TextView skipTv, submitTv;
    private String invitationCode;
    Dialog loadingDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_invitation_layout);
        initViews();
        loadingDialog = new ILoadingDialog.Builder(this).setMessage(R.string.operator_loading).create();
        // Touching outside and pressing back are both blocked, so only code can close the dialog.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }
    
    private void initViews() {
        titleBar = UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.input_invitation);
        // The title bar's left image is turned off, so the back key is the only back action here.
        titleBar.disableLeftImageView();
        
        inputEt = UIUtil.find(this, R.id.input_invitation_et);
        skipTv = UIUtil.find(this, R.id.skip_invitation_tv);
        submitTv = UIUtil.find(this, R.id.submit_invitation_tv);
        inputEt.setHintTextColor(getResources().getColor(R.color.line));
        skipTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_invitation_tv:
                // Finishes with no result set, which the caller sees as RESULT_CANCELED.
                finish();
                break;
            case R.id.submit_invitation_tv:
                invitationCode = inputEt.getText().toString();
                // Only an empty field is refused; a code of spaces has length above 0 and is sent.
                if (invitationCode.length() > 0) {
                    submitInvitation(invitationCode);
                } else {
                    showToast(getResources().getString(R.string.input_invitation));
                }
                break;

            default:
                break;
        }
    }
    
    private void submitInvitation(String code) {

        Map paramsMap = new HashMap();
        // The uid is turned into a string by joining it with "".
        paramsMap.put(ParamKeys.PARAM_UID, app.getCurrentUser().getUid() + "");
        paramsMap.put(ParamKeys.PARAM_INVITE_CODE, code);
        RequestHelper.sendRequest(this, ApiUrls.INVITATION_URL,
                new InvitationCallback(this), new InvitationTypeToken(this).getType(), paramsMap);
    }
    
    final void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back reports RESULT_OK, like a successful submit and unlike skip.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
            finishWithSuccess();
        }
        return result;
    }
}
