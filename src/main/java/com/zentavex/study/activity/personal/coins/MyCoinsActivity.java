/*
 * Shows the user's coin balance, links to paying coins and the exchange mall, and a two-page pager
 * of consume and pay records. A header prompt is shown only when the PAY_COINS_PROMPT shared
 * boolean is true. The balance is read from app.getUserDetail() in onResume, and again after a
 * RESULT_OK for request code 1. Tab highlighting is kept in step with the pager by updateTabStyle:
 * page 0 is consume and page 1 is pay.
 */
package com.zentavex.study.activity.personal.coins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.home.HomeFragmentPagerAdapter;
import com.zentavex.study.util.StringFormatUtil;
import com.zentavex.study.widget.CustomViewPager;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class MyCoinsActivity extends BaseActivity {
	
	RelativeLayout topHeadLayout;
	private TextView headerPromptText;
	private ImageView headerImage;
    CustomViewPager recordViewPager;
    
    private ArrayList<Fragment> fragments;
    private ConsumeRecordFragment consumeFragment;
    private PayRecordFragment payFragment;
    
    private LinearLayout consumeRecordLayout;
    private LinearLayout payRecordLayout;
    
    private TextView consumeRecordText;
    private TextView payRecordText;
    private TextView coinsNumText;
    private TextView payCoinsText;
    private TextView exchangeMallText;
    
    /**
     * One listener instance, built with the activity when the activity is constructed, is shared
     * by the header, the pay text, the mall text and both tab layouts.
     */
    View.OnClickListener clickListener = new MyCoinsClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_coins_activity);
		initViews();
	}

	 private void initViews(){
		 // When the flag is false, topHeadLayout, headerPromptText and headerImage are never
		 // looked up and stay null.
		 if(app.getShareBooleanValues(PrefKeys.PAY_COINS_PROMPT)){
			 topHeadLayout = UIUtil.find(this, R.id.mycoins_top_head_layout);
	    	 topHeadLayout.setVisibility(View.VISIBLE);
	    	 headerPromptText = UIUtil.find(this, R.id.header_pormpt_tv);
	    	 headerPromptText.setText(R.string.pay_conis_prompt_info);
	    	 topHeadLayout.setOnClickListener(clickListener);
	    	 headerImage = UIUtil.find(this, R.id.imageView);
	    	 headerImage.setVisibility(View.VISIBLE);
	     }
		
		 initTitleBar(R.string.my_coins);
		 titleBar.link( this);
	     titleBar.setLeftImageView(R.drawable.common_back, new MyCoinsBackListener(this));
	     titleBar.addRightImageView(R.drawable.icon_wd_vip, new MyCoinsVipListener(this));
	     
	     coinsNumText = UIUtil.find(this, R.id.coins_num_tv);
	     payCoinsText = UIUtil.find(this, R.id.pay_coins_tv);
	     exchangeMallText =UIUtil.find(this, R.id.exchange_mall_tv);
	     exchangeMallText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	     payCoinsText.setOnClickListener(clickListener);
	     exchangeMallText.setOnClickListener(clickListener);
	     
	     recordViewPager = UIUtil.find(this, R.id.coins_record_viewpager);
	     
	     consumeRecordLayout = UIUtil.find(this, R.id.consume_record_layout);
	     payRecordLayout = UIUtil.find(this, R.id.pay_record_layout);
	     
	     consumeRecordText = UIUtil.find(this, R.id.consume_record_tv);
	     payRecordText = UIUtil.find(this, R.id.pay_record_tv);
	     consumeRecordLayout.setOnClickListener(clickListener);
	     payRecordLayout.setOnClickListener(clickListener);
	     // Set explicitly because the page listener is attached after setCurrentItem(0), so the
	     // initial page never reaches onPageSelected.
	     updateTabStyle(0);
	     initRecordPager();
	 }
	 
	 @Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume, so a balance changed on another screen shows on return. For
		// example, a coin value of 12.5 goes through StringFormatDouble00 for display.
		coinsNumText.setText(StringFormatUtil.StringFormatDouble00(app.getUserDetail().getCoin().getCoins()));
	}
	
	 
	private void initRecordPager(){
		// The fragments are created only once, so calling this method again reuses the same
		// fragment instances.
		if(fragments==null){
			fragments = new ArrayList<Fragment>();
			consumeFragment = new ConsumeRecordFragment();
			payFragment = new PayRecordFragment();
			fragments.add(consumeFragment);
			fragments.add(payFragment);
		}
		HomeFragmentPagerAdapter pagerAdapter	= new HomeFragmentPagerAdapter (getSupportFragmentManager(),fragments);
		recordViewPager.setAdapter(pagerAdapter);
		recordViewPager.setCurrentItem(0);
	    // Registered after the initial setCurrentItem, so only later page changes restyle the
	    // tabs.
	    recordViewPager.setOnPageChangeListener(new TabPageListener());
	    pagerAdapter.notifyDataSetChanged();
	}
	
	class TabPageListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// The position is already current here, so the call does not select a new page again.
			MyCoinsActivity.this.recordViewPager.setCurrentItem(position, true);
			updateTabStyle(position);
		}
		
	}
	/**
	 * Highlights the tab for pos with blue text on the sort drawable and resets the other tab to
	 * gray on white. Any pos other than 0 counts as the pay tab; for example, 1 highlights pay and
	 * resets consume.
	 */
	private void updateTabStyle(int pos){
		if (pos == 0) {
			consumeRecordText.setTextColor(getResources().getColor(R.color.blue_tint));
			consumeRecordText.setBackgroundResource(R.drawable.sort);
			
			payRecordText.setTextColor(getResources().getColor(R.color.gray_333));
			payRecordText.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			payRecordText.setTextColor(getResources().getColor(R.color.blue_tint));
			payRecordText.setBackgroundResource(R.drawable.sort);
			
			consumeRecordText.setTextColor(getResources().getColor(R.color.gray_333));
			consumeRecordText.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 updates the balance, and the value is re-read from app state rather
		// than from the returned intent.
		if(resultCode==Activity.RESULT_OK && requestCode == 1){
			coinsNumText.setText(StringFormatUtil.StringFormatDouble00(app.getUserDetail().getCoin().getCoins()));
		}
	}

}
