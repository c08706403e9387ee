/*
 * Form for adding a payout account. A radio group picks the pay type and a text field holds the
 * account. The title bar's Save text is the only view wired to onClick, which posts both values to
 * the save URL. The reply goes to AccountSaveCallback.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;

import java.util.HashMap;
import java.util.Map;

/** Adds a payout account (pay_type 1 Alipay, 2 WeChat) and goes back to the account list. */
public class MallAddAccountActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup payTypeGroup;
    private EditText accountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_mall_add_account_layout);
        initTitleBar(R.string.mall_add_account);
        titleBar.link(this);
        // Passing this activity as the listener makes Save the trigger for onClick.
        titleBar.addRightTextView(getString(R.string.save), R.drawable.province_select_bg, this);
        payTypeGroup = UIUtil.find(this, R.id.mall_paytype_rg);
        accountInput = UIUtil.find(this, R.id.mall_account_input);
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the WeChat button gives "2". Any other checked id gives "1", and so does no
        // selection, where the id is -1.
        params.put(ParamKeys.PARAM_PAY_TYPE, payTypeGroup.getCheckedRadioButtonId() == R.id.mall_paytype_wechat ? "2" : "1");
        // The account is sent exactly as typed, with no trimming, even when it is empty.
        params.put(ParamKeys.PARAM_PAY_ACCOUNT, accountInput.getText().toString());
        RequestHelper.sendRequest(this, ApiUrls.MALL_ACCOUNT_SAVE_URL, new AccountSaveCallback(this),
                new AccountSaveTypeToken(this).getType(), params);
    }
}
