/*
 * Withdraw form for one payout account, which arrives in the intent as a serialized AccountDetail.
 * onCreate reads it first, because the header text needs its pay type and account. It also shows
 * the cached coin balance. Submit sends the account id and the typed coin amount to the withdraw
 * URL, and the reply goes to WithdrawCallback.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.AccountDetail;

import java.util.HashMap;
import java.util.Map;

/** Withdraws coins to the account passed as "accountDetail"; the server checks the amount. */
public class MallWithdrawalsActivity extends BaseActivity implements View.OnClickListener {
    private AccountDetail accountDetail;
    private EditText coinsInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_mall_withdraw_layout);
        // This must run before the header is filled. Without the extra, accountDetail is null and
        // the setText below throws.
        accountDetail = (AccountDetail) getIntent().getSerializableExtra("accountDetail");
        initTitleBar(R.string.mall_withdraw);
        titleBar.link(this);
        ((TextView) UIUtil.find(this, R.id.withdraw_account)).setText(getString(R.string.mall_withdraw_account,
                accountDetail.getPayType().getText(), accountDetail.getAccount().getPay_account()));
        ((TextView) UIUtil.find(this, R.id.withdraw_balance)).setText(getString(R.string.cool_coins,
                app.getUserDetail().getCoin().getCoins()));
        coinsInput = UIUtil.find(this, R.id.withdraw_coins);
        UIUtil.find(this, R.id.withdraw_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        // The numeric account id becomes a string by concatenation with "".
        params.put(ParamKeys.PARAM_ID, accountDetail.getAccount().getId() + "");
        // The amount text is sent as typed, so it may be empty or not a number.
        params.put(ParamKeys.PARAM_COINS, coinsInput.getText().toString());
        RequestHelper.sendRequest(this, ApiUrls.MALL_WITHDRAW_URL, new WithdrawCallback(this),
                new WithdrawTypeToken(this).getType(), params);
    }
}
