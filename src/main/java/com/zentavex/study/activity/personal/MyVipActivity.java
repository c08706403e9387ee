/*
 * Membership screen showing the user's avatar, name, VIP status, expiry and coin balance, a fixed
 * grid of six privileges, and a list of membership packages to pay for in cash or coins. onCreate
 * reads the close-on-recharge flag, builds the views, binds listeners, fills the grid and requests
 * the package list. The response listener and the item click listener set vipConfig, which both
 * payment paths need. A coin payment may instead show a dialog whose OK opens BuyZentavexActivity
 * under request code 1. Its success either closes this screen or refreshes the status and balance.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.adapter.VipMealAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.Vip;
import com.zentavex.study.model.VipConfigDetail;
import com.zentavex.study.util.ActivityUtil;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.util.StringFormatUtil;
import com.zentavex.study.widget.DialogUtil;
import com.zentavex.study.widget.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVipActivity extends BaseActivity implements View.OnClickListener, DialogUtil.OnOperateListener {

	/**
	 * The chosen package. It is null until the list loads or a package is tapped, and onClick
	 * ignores both payment views while it is null.
	 */
	VipConfigDetail vipConfig;
	private LinearLayout zentavexPaymentLayout;
	private GridView privilegeGrid;
	private List<Map<String, Object>> privilegeItems;

	private CircleImageView avatarImage;
	private TextView userNameText;
	TextView signatureText;

	private TextView cashPaymentText;
	TextView balanceText;
	/**
	 * Compared in onClick with the user's coin count. It is package-private, so the listener
	 * classes in this package can write it; this class itself never assigns it, leaving it 0 by
	 * default.
	 */
	float coinBalance;
	ImageView vipBadge;

	private SimpleAdapter privilegeAdapter;
	private ImageLoader imageLoader;
	ListView mealListView;
	List mealItems;
	VipMealAdapter mealAdapter;

	private MyVipActivity selfActivity;

	private ImageView headerImage;

	/**
	 * Sent in loadVipDetail as the PARAM_VIP_TYPE value, so this screen requests the package list
	 * with type 1, while BuyZentavexActivity sends 2.
	 */
	private int currentPage = 1;

	/**
	 * Read from the "isCloseVIPRecharge" extra. When true, a successful return from
	 * BuyZentavexActivity closes this screen with RESULT_OK instead of refreshing it.
	 */
	boolean closeOnRecharge = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_vip_activity);
		closeOnRecharge = getIntent().getBooleanExtra(
				"isCloseVIPRecharge", false);
		initViews();
		bindListeners();
		initPrivileges();
		initLoadingDialog();
	}

	private void initViews() {
		imageLoader = RequestManager.getInstance(this).getImageLoader();
		initTitleBar(R.string.vip_title);
		titleBar.link(this);
		titleBar.setLeftImageView(R.drawable.common_back, new MyVipBackListener(this));
		titleBar.addRightImageView(R.drawable.icon_wd_vip, new MyVipPrivilegeIconListener(this));
		mealListView = (ListView) UIUtil.find(this, R.id.setmeal_listview);
		mealItems = new ArrayList();
		// Built with 1, where BuyZentavexActivity passes 2; each value matches what its screen
		// sends as the vip type.
		mealAdapter = new VipMealAdapter(this, mealItems, 1);
		mealAdapter.setCurrentPosition(1);
		mealListView.setAdapter(mealAdapter);
		zentavexPaymentLayout = (LinearLayout) UIUtil.find(MyVipActivity.this,
				R.id.zentavex_payment);
		signatureText = (TextView) UIUtil.find(MyVipActivity.this,
				R.id.user_signature);
		cashPaymentText = (TextView) UIUtil.find(MyVipActivity.this,
				R.id.cash_payment);
		balanceText = (TextView) UIUtil.find(MyVipActivity.this, R.id.balance);
		// app.getUserDetail() and its coin are dereferenced here without checks, so user detail
		// must be loaded before this screen opens. refreshVipStatus writes the balance again at
		// its end.
		balanceText.setText(String.format(getString(R.string.balance_coin_info),
                StringFormatUtil.StringFormatDouble00(app.getUserDetail().getCoin().getCoins())));
		vipBadge = (ImageView) UIUtil.find(MyVipActivity.this, R.id.is_vip);
		userNameText = (TextView) UIUtil.find(MyVipActivity.this,
				R.id.user_name);
		avatarImage = (CircleImageView) UIUtil.find(MyVipActivity.this,
				R.id.user_avatar);
		avatarImage.requestFocus();
		avatarImage.setFocusable(true);
		avatarImage.setFocusableInTouchMode(true);
		privilegeGrid = (GridView) UIUtil
				.find(MyVipActivity.this, R.id.privilege_girdview);
		refreshVipStatus();
	}

	void refreshVipStatus() {
		// The badge is hidden and the default signature shown if app, the user detail or the vip
		// is missing, or if the status is anything other than 1.
		if (app != null && app.getUserDetail() != null) {
			Vip vip = app.getUserDetail().getVip();
			if (vip != null && vip.getStatus() == 1) {
				vipBadge.setVisibility(View.VISIBLE);
				// The mature time is formatted by ActivityUtil.getYMDSDateLine and inserted into
				// the vip_expire_info text.
				int matTime = app.getUserDetail().getVip().getMature_time();
				signatureText.setText(String.format(getString(R.string.vip_expire_info),
						ActivityUtil.getYMDSDateLine(matTime)));
			} else {
				vipBadge.setVisibility(View.GONE);
				signatureText.setText(R.string.sign);
			}
		} else {
			vipBadge.setVisibility(View.GONE);
			signatureText.setText(R.string.sign);
		}
		// Runs on every branch, so the balance is rewritten each time, for example after a
		// purchase returns.
		balanceText.setText(String.format(getString(R.string.balance_coin_info),
                StringFormatUtil.StringFormatDouble00(app.getUserDetail().getCoin().getCoins())));
	}

	/**
	 * Dialog callback: option 1 opens the dialer with the phonenum string resource, and option 2
	 * opens BuyZentavexActivity under request code 1. Any other value does nothing.
	 */
	public void OperateOK(int option) {
		if (option == 1) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + getString(R.string.phonenum)));
			startActivity(intent);
		} else if (option == 2) {
			Intent intent = new Intent(MyVipActivity.this, BuyZentavexActivity.class);
			startActivityForResult(intent, 1);
		}
	}
	
	private void bindListeners() {
		cashPaymentText.setOnClickListener(this);
		zentavexPaymentLayout.setOnClickListener(this);
		mealListView.setOnItemClickListener(new MyVipMealItemListener(this));
	}

	private void initPrivileges() {
		buildPrivilegeList();
		loadUserData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Avatar and nickname are refreshed on every resume, but only while the login flag is set.
		// A change made on another screen therefore shows once the user comes back.
		if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
			imageLoader.displayImage(app.getCurrentUser().getAvatar(),
					avatarImage);
			userNameText.setText(app.getCurrentUser().getNick());
		}
	}

	/**
	 * Builds six privilege cells from three parallel arrays read at the same index, so the arrays
	 * must keep the same length and order. Each cell's map keys "icon", "title" and "content" feed
	 * the three view ids given to SimpleAdapter, in that order.
	 */
	private void buildPrivilegeList() {
		int[] imageArr = new int[] { R.drawable.icon_wd_vip_zgsf,
				R.drawable.icon_wd_vip_mfph, R.drawable.icon_wd_vip_yxdy,
				R.drawable.icon_wd_vip_hltk, R.drawable.icon_wd_vip_gdsp,
				R.drawable.icon_wd_vip_jqqd };
		String[] nameArr = new String[] {
				getResources().getString(R.string.member_privileges1),
				getResources().getString(R.string.member_privileges2),
				getResources().getString(R.string.member_privileges3),
				getResources().getString(R.string.member_privileges4),
				getResources().getString(R.string.member_privileges5),
				getResources().getString(R.string.member_privileges6) };
		String[] nameConArr = new String[] {
				getResources().getString(R.string.member_privileges1_1),
				getResources().getString(R.string.member_privileges2_2),
				getResources().getString(R.string.member_privileges3_3),
				getResources().getString(R.string.member_privileges4_4),
				getResources().getString(R.string.member_privileges5_5),
				getResources().getString(R.string.member_privileges6_6) };
		privilegeItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < imageArr.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("icon", imageArr[i]);
			map.put("title", nameArr[i]);
			map.put("content", nameConArr[i]);
			privilegeItems.add(map);
		}
		String[] from = new String[] { "icon", "title", "content" };
		int[] to = new int[] { R.id.icon, R.id.title, R.id.content };
		privilegeAdapter = new SimpleAdapter(this, privilegeItems,
				R.layout.item_gird_vip_privileges, from, to);
		privilegeGrid.setAdapter(privilegeAdapter);
	}

	private void loadUserData() {
		loadVipDetail();
	}

	private void loadVipDetail() {
		Map<String, String> param = new HashMap<String, String>();
		param.put(ParamKeys.PARAM_VIP_TYPE, "" + currentPage);
		RequestHelper.sendRequest(MyVipActivity.this, ApiUrls.VIP_CONFIG_LIST,
				new MyVipMealsListener(this), new MyVipMealsResponseType(this).getType(), param);
	}

	@Override
	public void onClick(View v) {
		// Both payments need the chosen meal, so nothing is paid until the meal list has loaded.
		if (vipConfig == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.cash_payment:
			AnalyticsHelper.onEvent(this, "event_vip_cash");
			payWithCash();
			break;
		case R.id.zentavex_payment:
			AnalyticsHelper.onEvent(this, "event_vip_kubi");
			// The user's coin count arrives as a string and is parsed here; a value that is not a
			// number makes parseFloat throw NumberFormatException.
			float coinAmount = Float.parseFloat(app.getUserDetail().getCoin()
					.getCoins());
			// The 2 passed to showEditAlert is the option OperateOK maps to opening
			// BuyZentavexActivity. Example: a coinBalance of 30 against a parsed count of 20 shows
			// the dialog. A coinBalance of 20 against 20 goes straight to payWithCoins, because
			// the test is strictly greater.
			if (coinBalance > coinAmount) {
				DialogUtil
						.showEditAlert(MyVipActivity.this, getString(R.string.dialog_title),
								getString(R.string.dialog_zentavex_info), getString(com.abel.mylib.R.string.dialog_cancel),
								getString(R.string.dialog_buyiasku), 2);
			} else {
				payWithCoins();
			}
			break;
		}
	}

	/**
	 * Needs vipConfig, set once a meal is chosen or loaded; onClick does not call it before that.
	 */
	private void payWithCoins() {
		Map<String, String> param = new HashMap<String, String>();
		param.put(ParamKeys.PARAM_TIMES, "" + vipConfig.getVipConfig().getTimes());
		param.put(ParamKeys.PARAM_COINS, vipConfig.getVipConfig().getCoins());
		// Sends the package's times and coins values to the coin-payment URL. The response is
		// parsed as MyVipCoinPayResponseType's type and handed to MyVipCoinPayListener.
		RequestHelper.sendRequest(MyVipActivity.this, ApiUrls.VIP_PAY_BY_COINS,
				new MyVipCoinPayListener(this), new MyVipCoinPayResponseType(this).getType(), param);
	}

	/**
	 * Reached only from onClick after its null check, so vipConfig is set. Sends the package price
	 * and times to the cash-payment URL.
	 */
	private void payWithCash() {
		Map<String, String> param = new HashMap<String, String>();
		param.put(ParamKeys.PARAM_PRICE, vipConfig.getVipConfig().getPrice());
		param.put(ParamKeys.PARAM_TIMES, "" + vipConfig.getVipConfig().getTimes());
		RequestHelper.sendRequest(MyVipActivity.this, ApiUrls.VIP_PAY_BY_CASH,
				new MyVipCashPayListener(this), new MyVipCashPayResponseType(this).getType(), param);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the BuyZentavexActivity launch from OperateOK, which returns RESULT_OK
		// when its own request 1 succeeds.
		if (resultCode == RESULT_OK && requestCode == 1) {
			if (closeOnRecharge) {
				setResult(RESULT_OK);
				MyVipActivity.this.finish();
			} else {
				refreshVipStatus();
			}
		}
	}

}
