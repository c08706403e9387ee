/*
 * Lets the user pick a coin package and buy it. initViews sets up the title bar and the meal list,
 * then loadMeals requests the list for vipType 2. The async listener or a tapped meal fills
 * vipConfig, and onClick requires it before submitPayment sends the chosen package's price and
 * coins. A RESULT_OK returned under request code 1 is passed up to the caller, and this screen
 * closes.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.adapter.VipMealAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.VipConfigDetail;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyZentavexActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView headerImage;
	private TextView setmealTitle;
	ListView mealListView;
	List mealItems;
	VipMealAdapter mealAdapter;
	private Button submitButton;
	// type value sent with the meal list request
	private int vipType = 2;
	/**
	 * The selected package. It is null until the meal list loads or a meal is tapped, and its
	 * getVipConfig() supplies the price and coins for the purchase request.
	 */
	VipConfigDetail vipConfig;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_buyiasku_layout);
		initViews();
		initLoadingDialog();
	}
	
	private void initViews(){
		initTitleBar(getResources().getString(R.string.buy_zentavex));
		titleBar.link(this);
		titleBar.setLeftImageView(R.drawable.common_back, new BuyZentavexBackListener(this));
		setmealTitle = (TextView) UIUtil.find(this, R.id.setmeal);
		setmealTitle.setText(getResources().getString(R.string.buy_zentavex));
		mealListView = (ListView) UIUtil.find(this,R.id.listview);
		mealItems = new ArrayList();
		mealAdapter = new VipMealAdapter(this,mealItems,2);
		// Marks position 1 as current while the list is still empty; the items arrive only with
		// the loaded meals.
		mealAdapter.setCurrentPosition(1);
		mealListView.setAdapter(mealAdapter);
		// The request is sent before the item click and submit listeners are attached; its result
		// arrives asynchronously through BuyZentavexMealsListener.
		loadMeals();
		
		mealListView.setOnItemClickListener(new BuyZentavexMealItemListener(this));
		submitButton = (Button) UIUtil.find(BuyZentavexActivity.this,R.id.vip_submit);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The payment needs the chosen meal, so nothing is paid until the meal list has loaded.
		if (vipConfig == null) {
			return;
		}
		switch(v.getId()){
		case R.id.vip_submit:
			submitPayment();
			break;
		}
	}
	
	/**
	 * vipConfig is set by BuyZentavexMealsListener once the meals have loaded, or by a tapped
	 * meal; onClick does not call this before that.
	 */
	private void submitPayment(){
		Map<String, String> param = new HashMap<String, String>();
        param.put(ParamKeys.PARAM_PRICE, vipConfig.getVipConfig().getPrice());
        param.put(ParamKeys.PARAM_COINS, vipConfig.getVipConfig().getCoins());
        // The response is parsed into the type given by BuyZentavexSubmitResponseType and handed
        // to BuyZentavexSubmitListener.
        RequestHelper.sendRequest(BuyZentavexActivity.this, ApiUrls.BUY_ZENTAVEX, new BuyZentavexSubmitListener(this),
                new BuyZentavexSubmitResponseType(this).getType(), param);
	}
	
    private void loadMeals() {
        Map<String, String> param = new HashMap<String, String>();
        // Concatenating with "" turns the int into the string the parameter map needs, e.g. 2
        // becomes "2".
        param.put(ParamKeys.PARAM_VIP_TYPE, "" + vipType);
        RequestHelper.sendRequest(BuyZentavexActivity.this, ApiUrls.VIP_CONFIG_LIST, new BuyZentavexMealsListener(this),
                new BuyZentavexMealsResponseType(this).getType(), param);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A success from an activity this screen started under request code 1 is forwarded as this
		// screen's own RESULT_OK. MyVipActivity also opens this screen under request code 1, so
		// the success then reaches its onActivityResult.
		if(resultCode == RESULT_OK && requestCode == 1){
			setResult(RESULT_OK);
			finish();
		}
	}

}
