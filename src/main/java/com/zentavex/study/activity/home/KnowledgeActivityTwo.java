/*
 * Shows a bank's knowledge points as a two-level expandable list. onCreate reads the Bank from the
 * intent and builds an adapter over an empty top-level list and a SparseArray of child lists. It
 * then prepares the title bar, loading frame and list, and requests the data. The response is
 * handled by TwoResponseListener. Group taps go to TwoGroupClickListener and child taps to
 * TwoChildClickListener, each built with this activity.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ExpandableListView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：知识点结构树(两层结构)
 */
public class KnowledgeActivityTwo extends BaseActivity {
	private TitleBarView titleBar;
	private ExpandableListView listView;
	
	// 知识点
	public ArrayList<KnowledgeDetail> knowledgeDetails;
	/**
	 * Child lists are kept apart from the top-level list in a SparseArray keyed by int, and the
	 * adapter receives both collections.
	 */
	public SparseArray<List<KnowledgeDetail>> childDetails;
	KnowledgeTwoLevelAdapter adapter;
	
	NetWorkFrameLayout netFrameLayout;
	
	private Bank bank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_knowledge_activity);

		// initData must run first, because initView reads bank and sets the adapter that initData
		// creates.
		initData();
		initView();
		taskGetKnoeledgeData();
	}

	private void initData() {
		Intent intent = getIntent();
		bank = (Bank) intent.getSerializableExtra("bank");

		knowledgeDetails = new ArrayList<KnowledgeDetail>();
		childDetails = new SparseArray<List<KnowledgeDetail>>();
		adapter = new KnowledgeTwoLevelAdapter(this, knowledgeDetails,childDetails);
	}

	private void initView() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(bank.getTitle());
		titleBar.link(this);

		netFrameLayout = UIUtil.find(this,R.id.net_framelayout);
		netFrameLayout.initLoadView();
		
		listView = (ExpandableListView) findViewById(R.id.knowledge_lv);
		listView.setGroupIndicator(null);

		listView.setAdapter(adapter);

		listView.setOnGroupClickListener(new TwoGroupClickListener(this));
		listView.setOnChildClickListener(new TwoChildClickListener(this));
	}

	/**
	 * 获取知识点数据
	 */
	public void taskGetKnoeledgeData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_GRADE_ID, BaseApplication.getApplication().getGrade().getId() + "");
		params.put(ParamKeys.PARAM_SUBJECT_ID, BaseApplication.getApplication().getSubject().getId() + "");
		// bank is read here, so this call needs initData to have run first.
		params.put(ParamKeys.PARAM_BANK_ID, bank.getId() + "");
		params.put(ParamKeys.PARAM_PAGE, 1 + "");
		// Page 1 with size ParamKeys.MAX_RECORDS requests one page of at most that many records.
		params.put(ParamKeys.PARAM_SIZE, ParamKeys.MAX_RECORDS + "");
		RequestHelper.sendRequest(this, ApiUrls.KNOWLEDGE_LIST_URL,
				new TwoResponseListener(this), new TwoTypeToken().getType(),
				params);
	}

}
