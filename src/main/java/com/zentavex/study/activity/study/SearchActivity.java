/*
 * Hosts a two-page pager driven by one search box: video results on the first page and question
 * results on the second. startSearch resets both fragments to their first page and first-load
 * state, then sends the same keyword and default page size to each. An empty keyword shows a toast
 * instead of searching. The title-bar button and the search icon are handled in onClick, and the
 * keyboard's editor action goes through EditorActionListener.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.home.HomeFragmentPagerAdapter;

import java.util.ArrayList;

public class SearchActivity extends FragmentActivity {

	private EditText searchEdit;
	
	private RadioGroup tabGroup;
	ViewPager viewPager;

	private SearchResultFragment videoFragment;
	private QuestionSearchFragment questionFragment;
	
	private ArrayList<Fragment> fragments;
	public String searchKeyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_search_result_activity);

		initFragments();
		
		initViews();
	}

	/**
	 * Insertion order fixes the pager pages: page 0 is the video fragment and page 1 the question
	 * fragment.
	 */
	private void initFragments() {
		videoFragment = new SearchResultFragment();
		questionFragment = new QuestionSearchFragment();
		
		fragments = new ArrayList<Fragment>();
		fragments.add(videoFragment);
		fragments.add(questionFragment);
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_et);
		tabGroup = (RadioGroup) findViewById(R.id.tab_rg);
		viewPager = (ViewPager) findViewById(R.id.fragment_container);
		viewPager.setAdapter(new HomeFragmentPagerAdapter(
				getSupportFragmentManager(), fragments));
		
		tabGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
		searchEdit.setOnEditorActionListener(new EditorActionListener(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left_image:
			// The soft keyboard is hidden before finishing so it does not stay over the previous
			// screen.
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			finish();
			break;
		case R.id.search_icon:
			startSearch();
			break;
		default:
		}
	}
	
	public void startSearch() {
		// The reset happens even when the keyword turns out to be empty, so the next real search
		// always starts from page 1.
		videoFragment.isFirstLoad = true;
		questionFragment.isFirstLoad = true;
		videoFragment.pageIndex = 1;
		questionFragment.pageIndex = 1;
		searchKeyword = searchEdit.getText().toString();
		// Only the exact empty string is rejected; input of just spaces is still sent as a
		// keyword.
		if (!searchKeyword.equals("")) {
			// The video list is made visible before its query goes out.
			videoFragment.listView.setVisibility(View.VISIBLE);
			videoFragment.taskGetSearchData(searchKeyword, videoFragment.pageIndex, ParamKeys.DEFAULT_PAGE_SIZE);
			questionFragment.taskGetSearchData(searchKeyword, questionFragment.pageIndex, ParamKeys.DEFAULT_PAGE_SIZE);
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		} else {
			Toast.makeText(this, getString(R.string.study_search_empty_error),
					Toast.LENGTH_SHORT).show();
		}
	}

}
