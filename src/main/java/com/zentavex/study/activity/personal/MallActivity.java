/*
 * Coin exchange screen. onCreate wires the views and requests the exchange rules once; the rules
 * list is the backing list of rulesAdapter, and ExchangeRulesCallback is handed this activity.
 * onResume reads the balance from the cached user detail on every return, not just the first.
 * Tapping withdraw opens the account list.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

/** Coin exchange centre: my balance, the exchange rules (mall/exchange/rules) and withdrawing. */
public class MallActivity extends BaseActivity implements View.OnClickListener {
    private TextView coinsView;
    /**
     * rulesAdapter is created over this same list object, so rules placed here are what the rule
     * list shows.
     */
    ArrayList<String> rules = new ArrayList<String>();
    ArrayAdapter<String> rulesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_mall_layout);
        initTitleBar(R.string.person_mall);
        titleBar.link(this);
        coinsView = UIUtil.find(this, R.id.mall_coins);
        rulesAdapter = new ArrayAdapter<String>(this, R.layout.person_mall_rule_item, rules);
        ((ListView) UIUtil.find(this, R.id.mall_rule_list)).setAdapter(rulesAdapter);
        // This is the only view given this listener, so onClick does not look at which view was
        // tapped.
        UIUtil.find(this, R.id.mall_withdraw).setOnClickListener(this);
        RequestHelper.sendRequest(this, ApiUrls.MALL_EXCHANGE_RULES_URL, new ExchangeRulesCallback(this),
                new ExchangeRulesTypeToken(this).getType(), new HashMap<String, String>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A withdrawal stores the new balance in the user detail before coming back here.
        coinsView.setText(getString(R.string.cool_coins, app.getUserDetail().getCoin().getCoins()));
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MallAccountListActivity.class));
    }
}
