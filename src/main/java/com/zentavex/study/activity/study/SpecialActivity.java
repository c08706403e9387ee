/*
 * Loads pages of video sets for the application's current grade and subject into a pull-to-refresh
 * list. loadVideoSets requests page currentPage at the default page size, and
 * SpecialVideosetCallback receives the response. showVideoSets appends the sets that contain at
 * least one video to the list the adapter shares, then notifies the adapter. Pulls in either
 * direction go to SpecialRefreshListener, and taps go to VideosetItemClickListener.
 */
package com.zentavex.study.activity.study;

import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VideosetDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialActivity extends BaseActivity {

	/**
	 * Paging starts at 1, and currentPage is initialized from it.
	 */
	private final static int FIRST_PAGE = 1;

	private TitleBarView titleBar;
	PullToRefreshListView listView;
	private VideosetAdapter listAdapter;
	List<VideosetDetail> videoSets;
	int currentPage = FIRST_PAGE;
	int pageCount;
	Handler handler = new SpecialMessageHandler(this);
	NetWorkFrameLayout networkLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_special_activity);

		// The network frame's loading view is prepared before the first request is sent.
		networkLayout = UIUtil.find(this, R.id.net_framelayout);
		networkLayout.initLoadView();
		initViews();
		initListeners();
		loadVideoSets();
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getResources().getString(R.string.study_zt));
		titleBar.link(this);

		listView = (PullToRefreshListView) findViewById(R.id.study_specail_lv);
		listAdapter = new VideosetAdapter(this);
		
		videoSets = new ArrayList<VideosetDetail>();
		// The adapter gets the same list that showVideoSets adds to, so notifyDataSetChanged is
		// enough to show new items.
		listAdapter.refresh(videoSets);
		listView.setAdapter(listAdapter);
	}

	final void loadVideoSets() {
		Map<String, String> params = new HashMap<String, String>();
		// Grade and subject come from the application object, so both must be chosen before this
		// screen opens.
		params.put(ParamKeys.PARAM_GRADE_ID, "" + BaseApplication.getApplication().getGrade().getId());
		params.put(ParamKeys.PARAM_SUBJECT_ID, "" + BaseApplication.getApplication().getSubject().getId());
		params.put(ParamKeys.PARAM_FIELDS, ApiUrls.VIDEO_SET_FIELDS);
		params.put(ParamKeys.PARAM_PAGE, "" + currentPage);
		params.put(ParamKeys.PARAM_SIZE, "" + ParamKeys.DEFAULT_PAGE_SIZE);
		RequestHelper.sendRequest(this, ApiUrls.VIDEO_SET_LIST_URL,
				new SpecialVideosetCallback(this), new VideosetTypeToken(this)
						.getType(), params);
	}

	/**
	 * Items are appended, never cleared here. Null data leaves the list and adapter untouched.
	 * Sets with 0, 3 and 5 videos add only the last two.
	 */
	void showVideoSets(ReturnData<ArrayList<VideosetDetail>> result) {
		ArrayList<VideosetDetail> videos = result.getData();
		if (videos != null) {
			for (VideosetDetail video : videos) {
				if (video.getVideoSet().getVideo_num() > 0)
					videoSets.add(video);
			}
			listAdapter.notifyDataSetChanged();
		}
	}

	private void initListeners() {
		listView.setOnItemClickListener(new VideosetItemClickListener(this));
		
		// BOTH enables pull-down and pull-up, and both go to the same refresh listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new SpecialRefreshListener(this));
	}
	
	
	
	
	
}
