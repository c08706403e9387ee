/*
 * Shows the student's statistics in a three-page pager (day, week, month), with two RadioGroups
 * whose listeners receive this activity. refreshData stores type and order on the app object and
 * clears the fragment chosen by order. It then posts a STUDENT_STAT request with both values, and
 * the response goes to StatResponseListener. initViews must run before refreshData, because
 * refreshData uses the fragments that initPager creates.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.home.HomeFragmentPagerAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.widget.CustomViewPager;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StatStudentActivity extends BaseActivity{

    ///////////////////////////////页面布局/////////////////////////
	
	CustomViewPager statViewPager;
	
	private ArrayList<Fragment> fragments;
	private DayStatFragment dayFragment;
	private WeekStatFragment weekFragment;
	private MonthStatFragment monthFragment;
	private ArrayList<RadioButton> tabButtons;
	
	//tabs
	private RadioGroup statTabGroup;
	private RadioGroup orderTabGroup;
	
	TextView messageText;
	
	/**
	 * Both start at 1. An order of 1, 2 or 3 selects the day, week or month fragment that
	 * refreshData clears.
	 */
	int type = 1;
	int order =1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_stat_activity);
		initViews();
		refreshData();
	}

	private void initViews(){
		messageText = UIUtil.find(this, R.id.message_tv);
		statViewPager = UIUtil.find(this, R.id.stat_viewpager);
		 
		statTabGroup = UIUtil.find(this, R.id.tab_stat);
		RadioButton dayBtn = UIUtil.find(this, R.id.tab_day_stat);
		RadioButton weekBtn = UIUtil.find(this, R.id.tab_week_stat);
		RadioButton monthBtn = UIUtil.find(this, R.id.tab_month_stat);
		tabButtons = new ArrayList<RadioButton>();
		tabButtons.add(dayBtn);
		tabButtons.add(weekBtn);
		tabButtons.add(monthBtn);
		
		statTabGroup.setOnCheckedChangeListener(new StatTabCheckedListener(this));
		orderTabGroup = UIUtil.find(this, R.id.tab_rg);
		orderTabGroup.setOnCheckedChangeListener(new OrderTabCheckedListener(this));
		initPager();
	}
	
/**
 * For example, order 2 clears weekFragment and then requests type "1", order "2". An order outside
 * 1–3 clears nothing but still sends the request.
 */
final void refreshData(){
	applySettings();
	switch (order) {
	case 1:
		dayFragment.clearData();
		break;
	case 2:
		weekFragment.clearData();
		break;
	case 3:
		monthFragment.clearData();
		break;
	default:
		break;
	}
	requestStats(type, order);
}

/**
 * Copies the current filter values onto the shared app object before the request is sent.
 */
private void applySettings(){
	app.setmType(type);
	app.setmOrder(order);
}

	
	private void initPager(){
		// The fragments are created only once, so a later call reuses them.
		if(fragments==null){
			fragments = new ArrayList<Fragment>();
			dayFragment = new DayStatFragment();
			weekFragment = new WeekStatFragment();
			monthFragment = new MonthStatFragment();
			fragments.add(dayFragment);
			fragments.add(weekFragment);
			fragments.add(monthFragment);
		}
		HomeFragmentPagerAdapter pagerAdapter	= new HomeFragmentPagerAdapter (getSupportFragmentManager(),fragments);
		statViewPager.setAdapter(pagerAdapter);
		statViewPager.setCurrentItem(0);
	    statViewPager.setOnPageChangeListener(new PageSelectListener());
	    // tabButtons indexes match fragment indexes (0 day, 1 week, 2 month). Checking a button
	    // inside a RadioGroup also fires statTabGroup's checked-change listener.
	    tabButtons.get(0).setChecked(true);
	    pagerAdapter.notifyDataSetChanged();
	}
	
	class PageSelectListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int pos) {
			// Keeps the tab in step with a swiped page. This relies on tabButtons having the same
			// order as fragments.
			tabButtons.get(pos).setChecked(true);
		}
		
	}

	public void onClick(View v){
		switch (v.getId()) {
		case R.id.titlebar_left_image:
			finish();
			break;
		}
	}

	private void requestStats(int type,int order) {
		Map<String,String> params = new HashMap<String, String>();
		// The ints are sent as decimal strings; for example, type 1 becomes "1".
		params.put(ParamKeys.PARAM_TYPE, ""+type);
		params.put(ParamKeys.PARAM_ORDER, ""+order);
		RequestHelper.sendRequest(this, ApiUrls.STUDENT_STAT, new StatResponseListener(this), new StatResultTypeToken(this).getType(), params);
	}
}
