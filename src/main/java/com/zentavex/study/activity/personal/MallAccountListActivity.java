/*
 * Lists the user's payout accounts from the `accounts` field. onCreate builds the views, gives the
 * adapter that list, attaches the row-click and add-account listeners, and requests the list once
 * with the MALL_ACCOUNT_FIELDS field selection. The callback, type token and both listeners are
 * handed this activity. getAccounts and animateExit are package-private, so those helper classes
 * in this package can reach the list and the transition.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.AccountDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** My payout accounts: tapping one withdraws to it, the row below adds one. */
public class MallAccountListActivity extends BaseActivity {
    /**
     * The adapter is built over this list instance, so rows come from whatever this list holds.
     */
    ArrayList<AccountDetail> accounts = new ArrayList<AccountDetail>();
    BaseAdapter adapter;
    NetWorkFrameLayout netLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_mall_account_list_layout);
        initTitleBar(R.string.mall_account_title);
        titleBar.link(this);
        netLayout = UIUtil.find(this, R.id.net_framelayout);
        netLayout.initLoadView();
        adapter = new MallAccountAdapter(this, accounts);
        ListView listView = UIUtil.find(this, R.id.mall_account_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MallAccountItemClickListener(this));
        UIUtil.find(this, R.id.mall_addaccount_layout).setOnClickListener(new MallAddAccountClickListener(this));

        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_FIELDS, ApiUrls.MALL_ACCOUNT_FIELDS);
        RequestHelper.sendRequest(this, ApiUrls.MALL_ACCOUNT_LIST_URL, new AccountListCallback(this),
                new AccountListTypeToken(this).getType(), params);
    }

    ArrayList<AccountDetail> getAccounts() {
        return accounts;
    }

    /** The screen fades out as the next one fades in. */
    void animateExit() {
        // overridePendingTransition only affects a transition if it is called right after
        // startActivity or finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
