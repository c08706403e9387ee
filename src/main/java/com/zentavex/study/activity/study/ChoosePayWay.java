/*
 * Lets the user pay for the PayOrder passed in the "PayOrderDetail" extra, and reports success
 * back to the caller. PayClickListener handles taps on both payment text views, and PayHandler
 * handles payment messages. requestWxPrepayOrder asks the server for a WeChat prepay order,
 * choosing the renewal URL when operatorType is 2. When the "wx.pay.success" broadcast arrives,
 * payType becomes 2 and the user's info is fetched again through VipInfoCallback. selelctPayResult
 * opens PayResultActivity, and an OK result from it makes this activity finish with RESULT_OK as
 * well.
 */
package com.zentavex.study.activity.study;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.PayOrder;
import com.zentavex.study.model.PayOrderDetail;
import com.zentavex.study.model.VipConfig;
import com.zentavex.study.model.VipConfigDetail;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式选择（微信支付或支付宝支付）
 */
public class ChoosePayWay extends BaseActivity{

	/**
	 * Both detail objects come from intent extras and stay null when an extra is absent;
	 * requestWxPrepayOrder and selelctPayResult read payOrder, so they depend on the
	 * PayOrderDetail extra.
	 */
	private PayOrderDetail payOrderDetail;
	private VipConfigDetail vipConfigDetail;
	PayOrder payOrder;
	private VipConfig vipConfig;
	private WXPayReceiver wxPayReceiver;

	private TextView payWayTextView;
	private TextView wxPayTextView;
	
	/**
	 * 用于做微信支付时的用户选择结果
	 */
	private static final int PAY_NONE = 0x00;//无支付
	private static final int REQUEST_PAY = 0x01;//支付结果界面的请求码
	/**
	 * Set to the newest instance in onCreate.
	 */
	public static ChoosePayWay instance = null;
	/**
	 * Defaults to 1 and is sent to PayResultActivity as the "payType" extra; WXPayReceiver sets it
	 * to 2.
	 */
	int payType = 1;//1:支付宝支付，2微信支付
	/**
	 * Read from the "operatorType" extra, defaulting to 1; a value of 2 switches the prepay
	 * request to the renewal URL.
	 */
	int operatorType = 1;//1:新开通，2：续费

    /**
     * 选择支付方式动作响应
     */
    private View.OnClickListener payClickListener = new PayClickListener(this);

    /**
     * 支付流程的消息处理
     */
    Handler payHandler = new PayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_choose_pay_way_activity);
		// Assigned before the views are built, so the static reference exists as soon as the
		// layout is set.
		instance = this;
		initViews();
		payOrderDetail = (PayOrderDetail)getIntent().getSerializableExtra("PayOrderDetail");
		vipConfigDetail = (VipConfigDetail)getIntent().getSerializableExtra("VipConfigDetail");
		operatorType=  getIntent().getIntExtra("operatorType", 1);
		if(payOrderDetail != null)
			payOrder = payOrderDetail.getPayOrder();
		if(vipConfigDetail != null)
			vipConfig = vipConfigDetail.getVipConfig();
		//处理微信支付的广播接收器，微信返回成功后，返回到这里
        wxPayReceiver = new WXPayReceiver();
        // The receiver is registered here and unregistered in onDestroy, so it only receives
        // broadcasts while this activity exists.
        IntentFilter filter = new IntentFilter("wx.pay.success");
        registerReceiver(wxPayReceiver, filter);
	}

    private void initViews() {
        initTitleBar(R.string.choose_pay_title);
        titleBar.link(this);
        payWayTextView = UIUtil.find(this, R.id.study_choose_payway_tv);
        payWayTextView.setOnClickListener(payClickListener);
        wxPayTextView = UIUtil.find(this, R.id.study_choose_wx_tv);
        wxPayTextView.setOnClickListener(payClickListener);
        initLoadingDialog();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// REQUEST_PAY equals 1, which is the request code selelctPayResult uses, so a successful
		// result screen closes this screen too and passes RESULT_OK upward.
		if(resultCode == RESULT_OK && requestCode == REQUEST_PAY){
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if(wxPayReceiver != null)
        	unregisterReceiver(wxPayReceiver);
    }

    /**
     * 请求微信订单信息
     */
    final void requestWxPrepayOrder(){
        // The app id and merchant id come from string resources, and the text, title, id and
        // prices come from payOrder, so payOrder must be non-null here.
        Map<String, String> params = new HashMap<String, String>();
        String appid = getResources().getString(R.string.wxappid);
        params.put(ParamKeys.PARAM_APPID, appid);
        String mch_id = getResources().getString(R.string.mch_id);
        params.put(ParamKeys.PARAM_MCH_ID, mch_id);
        params.put(ParamKeys.PARAM_ORDER_TEXT, payOrder.getText());
        params.put(ParamKeys.PARAM_ORDER_TITLE, payOrder.getTitle());
        params.put(ParamKeys.PARAM_ORDER_ID, payOrder.getOrder_id());
        params.put(ParamKeys.PARAM_ORDER_PRICES, payOrder.getPrices());
		String requestUrl = ApiUrls.WX_PREPAY_ORDER;
		if(operatorType == 2)
			requestUrl = ApiUrls.WX_PREPAY_RENEW_ORDER;
        // The response goes to PrepayCallback and is parsed with the type that PrepayType
        // supplies.
        RequestHelper.sendRequest(this, requestUrl, new PrepayCallback(this), new PrepayType(this).getType(), params);
    }

	/**
	 * 打开支付结果界面
	 */
	public void selelctPayResult(){
		Intent intent = new Intent(this,PayResultActivity.class);
		intent.putExtra("PayOrder", payOrder);
		intent.putExtra("payType", payType);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * 重新取得用户信息（主要用于会员期刷新和金币数刷新）
	 */
	protected void refreshUserVipInfo() {
		Map<String, String> params = new HashMap<String, String>();
		// The stored integer uid is turned into a string by concatenation, so a uid of 42 is sent
		// as "42".
		params.put(ParamKeys.PARAM_UID, app.getShareIntValues(PrefKeys.KEY_UID) + "");
		params.put(ParamKeys.PARAM_TOKEN, app.getShareValues(PrefKeys.KEY_TOKEN));
		RequestHelper.sendRequest(this, ApiUrls.USER_INFO, new VipInfoCallback(this), new VipInfoType(this).getType(), params);
	}

	/**
	 * 微信支付结果处理
	 */
	public class WXPayReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// payType is set before the refresh so that any later result screen reports this
			// payment as type 2.
			payType = 2;
			refreshUserVipInfo();
		}
	}
}
