/*
 * Shows the coins explanation as a web page loaded from PrefKeys.COINS_EXPOSITORY_URL, with
 * caching off. A bottom layout is made visible each time a page finishes loading. PageLoadClient
 * returns true from shouldOverrideUrlLoading, so the WebView does not follow links tapped inside
 * the page. initInstructionViews fills two ListViews from string array resources instead.
 */
package com.zentavex.study.activity.personal.coins;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.StringFormatUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class CoinsExpositoryActivity extends BaseActivity {

	private ListView instructionList;
	private ListView subInstructionList;
	
	private ArrayList<String> instructionItems;
	private ArrayList<String> taskItems;
	private ArrayList<String> rewardItems;
	
	private CoinInstructionAdapter instructionAdapter;
	private CoinSubInstructionAdapter subInstructionAdapter;
	private TextView promptText;
	private RelativeLayout bottomLayout;
	private WebView expositoryWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_coins_expository_layout);
		initWebView();
	}

	/**
	 * Fills three lists from string array resources; the sub-instruction adapter pairs taskItems
	 * with rewardItems, so those two arrays are expected to line up.
	 */
	private void initInstructionViews() {
		initTitleBar(R.string.coin_instr_title);
		titleBar.link( this);
		titleBar.setLeftImageView(R.drawable.common_back, new ExpositoryBackListener(this));
		
		promptText = UIUtil.find(this, R.id.text2);
		promptText.setOnClickListener(new InstructionTextClickListener(this));
		
		instructionList = UIUtil.find(this, R.id.listview1);
		subInstructionList = UIUtil.find(this, R.id.listview2);
		instructionItems = new ArrayList<String>();
		taskItems = new ArrayList<String>();
		rewardItems = new ArrayList<String>();
		
		// stringArrayToList copies each resource string into the list just created above it.
		StringFormatUtil.stringArrayToList(getResources().getStringArray(R.array.coin_instr1), instructionItems);
		StringFormatUtil.stringArrayToList(getResources().getStringArray(R.array.coin_instr2_1), taskItems);
		StringFormatUtil.stringArrayToList(getResources().getStringArray(R.array.coin_instr2_2), rewardItems);
		
		instructionAdapter = new CoinInstructionAdapter(this, instructionItems);
		instructionList.setAdapter(instructionAdapter);
		

		subInstructionAdapter = new CoinSubInstructionAdapter(this, taskItems, rewardItems);
		subInstructionList.setAdapter(subInstructionAdapter);
	}
	 
	private void initWebView(){

		 initTitleBar(R.string.coin_instr_title);
		 
		 titleBar.link( this);
		 
		 expositoryWebView = (WebView)findViewById(R.id.coins_expository_webview);
		 // LOAD_NO_CACHE makes each load fetch the page again, so a changed page shows the next
		 // time the screen opens.
		 expositoryWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	     // The client is set before loadUrl so that the first load's callbacks, including
	     // onPageFinished, reach PageLoadClient.
	     expositoryWebView.setWebViewClient(new PageLoadClient());
	     expositoryWebView.loadUrl(PrefKeys.COINS_EXPOSITORY_URL);
	     // bottomLayout is assigned after loadUrl. This works because WebView callbacks arrive
	     // later on the UI thread, after onCreate has returned.
	     bottomLayout = UIUtil.find(this, R.id.buttom_layout);
	     // This reuses the promptText field with a different view id (text21) from the list-based
	     // layout's text2.
	     promptText = UIUtil.find(this, R.id.text21);
	     promptText.setOnClickListener(new BottomTextClickListener(this));
	}
	
	/**
	 * Keeps navigation inside the loaded page and reveals the bottom bar once loading ends.
	 */
	class PageLoadClient extends WebViewClient {	

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the URL was handled, so it never loads the tapped
			// link.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// This runs on every finished page load, so the bar stays visible after the first one.
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
}
