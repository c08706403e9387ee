/*
 * Shows keyword search results for questions in a pull-to-refresh list, inside a frame that can
 * show loading and failure views. onActivityCreated builds the question list and adapter first,
 * then wires the views and listeners to them. The listeners, the handler and the response callback
 * share this fragment's package-visible fields (pageIndex, totalCount, keyword, isFirstLoad,
 * dataLoaded) as the paging state. In this code, loading starts only when taskGetSearchData is
 * called, and questions edited in the detail screen are written back in onActivityResult.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchResultFragment extends BaseFragment{
	public PullToRefreshListView listView;
	
	NetWorkFrameLayout frameLayout;

	public ArrayList<QuestionDetail> questions;
	
	SearchResultAdapter adapter;
	
	private boolean isRefreshing;
	
	/**
	 * True until the first reply arrives; while it is set, SearchResponseCallback.onStart shows
	 * the full-screen loading view.
	 */
	public boolean isFirstLoad = true;
	
	/**
	 * Total reported by the server; it is compared with pageIndex times the page size to decide
	 * whether a pull-up may load more.
	 */
	public int totalCount = 0;
	
	/**
	 * One-based number of the page last requested; the error callback steps it back after a failed
	 * pull-up.
	 */
	public int pageIndex = 1;
	
	/**
	 * Last searched keyword, reused by both pull-down and pull-up.
	 */
	String keyword = "";
	
	private int clickedPosition = 0;
	
	/**
	 * The what code that SearchResultHandler answers with a no-more-data toast.
	 */
	static final int MSG_NO_DATA = 1;
	
	/**
	 * Set after the first accepted reply; until then SearchTouchListener consumes move events.
	 */
	public boolean dataLoaded = false;
	
	Handler handler = new SearchResultHandler(this);
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.study_search_result_video_fragment, container, false);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter must exist before initViews hands it to the list view.
		initAdapter();
		initViews();
	}

	private void initAdapter() {
		questions = new ArrayList<QuestionDetail>();
		adapter = new SearchResultAdapter(getActivity(),
				questions, RequestManager.getInstance(getActivity()).getImageLoader());
	}
	
	private void initViews() {
		frameLayout = UIUtil.find(rootView, R.id.net_framelayout);
		frameLayout.initLoadView();
		
		listView = UIUtil.find(rootView, R.id.video_lv);
		listView.setAdapter(adapter);
		// BOTH enables pull-down refresh and pull-up paging, which SearchRefreshListener handles.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new SearchRefreshListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		listView.setOnTouchListener(new SearchTouchListener(this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(getActivity().RESULT_OK == resultCode){
			boolean isRefresh = data.getBooleanExtra("isRefresh",false);
			if(isRefresh){
				// This is the raw click position sent by SearchItemClickListener, hence the minus
				// one when the question is replaced.
				clickedPosition = data.getIntExtra("position", -1);
				QuestionDetail bqDetail = (QuestionDetail)data.getSerializableExtra("backQuestion");
				questions.set(clickedPosition - 1, bqDetail);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Requests one page of questions (only those with a video when videoOnly), filtered by the
	 * app's current grade and subject; the keyword is kept for later refresh and paging.
	 */
	public void taskGetSearchData(String keyword, int page, int size) {
		// Stored so that refresh and paging repeat the same search.
		this.keyword = keyword;
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_GRADE_ID, ""
				+ BaseApplication.getApplication().getGrade().getId());
		params.put(ParamKeys.PARAM_SUBJECT_ID, ""
				+ BaseApplication.getApplication().getSubject().getId());
		params.put(ParamKeys.PARAM_KEYWORDS, this.keyword);
		params.put(ParamKeys.PARAM_PAGE, "" + page);
		params.put(ParamKeys.PARAM_SIZE, "" + size);
		if (videoOnly()) {
			params.put(ParamKeys.PARAM_HAS_VIDEO, "1");
		}
		// Asks the server for only these fields of each question.
		params.put(ParamKeys.PARAM_FIELDS, "id,grade,subject,knowledge,content,options,answer,analyze,videoDetail.video");
		
		// The response type comes from SearchTypeToken, so the reply parses into an ArrayList of
		// QuestionDetail.
		RequestHelper.sendRequest(getActivity(),
				ApiUrls.QUESTION_LIST_URL,
				new SearchResponseCallback(this),
				new SearchTypeToken(this).getType(), params);
	}

	/** The videos tab finds only questions that have a video. */
	boolean videoOnly() {
		return true;
	}
}
