/*
 * Shows a two-page ViewPager of pay records and consume records, with a RadioGroup whose
 * checked-change listener is given this activity. onCreate builds the fragment list before the
 * views, because the pager adapter is created from that list. onActivityResult returns early
 * unless the result is RESULT_OK and the intent carries isRefresh set to true. The two
 * QuestionDetail lists are created empty alongside the fragments.
 */
package com.zentavex.study.activity.personal.coins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.home.HomeFragmentPagerAdapter;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

public class CoinBuyRecordActivity extends FragmentActivity {

	private ArrayList<QuestionDetail> buyRecords;
	private ArrayList<QuestionDetail> recordDetails;
	
	private ArrayList<Fragment> fragments;
	private PayRecordFragment buyFragment;
	private ConsumeRecordFragment recordFragment;
	
	private RadioGroup tabGroup;
	ViewPager viewPager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_collection_activity);
		// Must run before initViews, or the adapter would be given a null fragment list.
		initFragments();
		initViews();
	}
	
	
	private void initFragments() {
		buyFragment = new PayRecordFragment();
		recordFragment = new ConsumeRecordFragment();
		fragments = new ArrayList<Fragment>();
		// Insertion order sets the page index: 0 is the pay-record page and 1 is the
		// consume-record page.
		fragments.add(buyFragment);
		fragments.add(recordFragment);
		buyRecords = new ArrayList<QuestionDetail>();
		recordDetails = new ArrayList<QuestionDetail>();
	
	}


	private void initViews() {
		tabGroup = (RadioGroup)findViewById(R.id.collection_tab_rg);
		viewPager = (ViewPager)findViewById(R.id.collection_fragment_container);
		viewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(),fragments));
		tabGroup.setOnCheckedChangeListener(new CoinTabCheckedListener(this));
	}
	
	/**
	 * Only the title bar's left image finishes the activity; clicks from any other view id are
	 * ignored.
	 */
	public void onClick(View v){
		if(v.getId() == R.id.collection_titlebar_left_image){
			finish();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			// A missing extra reads as false, so a result without the flag leads to no further
			// handling.
			boolean refresh = data.getBooleanExtra("isRefresh", false);
			if(!refresh)
				return;
			switch (requestCode) {
			case 1:	
				
				break;
			case 2:
				
				break;

			default:
				break;
			}
		}
		
	}

}
