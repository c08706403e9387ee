/*
 * Shows a bank's knowledge points as a three-level expandable list and opens the question screen
 * for a tapped third-level item. onCreate reads the Bank passed in the intent and wires an adapter
 * to an initially empty list. It then sets up the title bar, loading frame and list, and requests
 * the knowledge list from the server. The response goes to ThreeResponseListener, typed by
 * ThreeTypeToken. The adapter holds the same knowledgeDetails object that onClickPosition reads.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.study.PaperQuestionsActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：知识点结构树(三层结构)
 */
public class KnowledgeActivityThree extends BaseActivity implements KnowledgeExpandableAdapter.OnChildTreeViewClickListener {
	private TitleBarView titleBar;
	ExpandableListView listView;

	private Bank bank;

	// 知识点
	ArrayList<KnowledgeDetail> knowledgeDetails;
	KnowledgeExpandableAdapter adapter;

	NetWorkFrameLayout netFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_knowledge_activity);

		initData();
		initView();
		// The order matters: initView reads bank and attaches the adapter, and initData creates
		// both, so swapping these calls would dereference null.
		taskGetKnoeledgeData();
	}

	private void initData() {
		Intent intent = getIntent();
		bank = (Bank) intent.getSerializableExtra("bank");

		knowledgeDetails = new ArrayList<KnowledgeDetail>();
		adapter = new KnowledgeExpandableAdapter(this, knowledgeDetails);
		adapter.setOnChildTreeViewClickListener(this);
	}

	private void initView() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(bank.getTitle());
		titleBar.link(this);

		netFrameLayout = UIUtil.find(this,R.id.net_framelayout);
		netFrameLayout.initLoadView();

		listView = (ExpandableListView) findViewById(R.id.knowledge_lv);
		// Setting this to null removes the list's default expand arrow.
		listView.setGroupIndicator(null);

		// A footer view one pixel high in the divider color draws a line under the last row.
		View footerView = new View(this);
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		footerView.setBackgroundColor(getResources().getColor(R.color.common_divider_linecolor));
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);

		listView.setOnGroupClickListener(new ThreeGroupClickListener(this));
	}

	/**
	 * 获取知识点数据
	 */
	public void taskGetKnoeledgeData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_GRADE_ID, BaseApplication.getApplication().getGrade().getId() + "");
		params.put(ParamKeys.PARAM_SUBJECT_ID, BaseApplication.getApplication().getSubject().getId() + "");
		params.put(ParamKeys.PARAM_BANK_ID, bank.getId() + "");
		// Page 1 with size 1000 asks for up to 1000 records in one request, so this screen does no
		// paging.
		params.put(ParamKeys.PARAM_PAGE, 1 + "");
		params.put(ParamKeys.PARAM_SIZE, 1000 + "");
		RequestHelper.sendRequest(this, ApiUrls.KNOWLEDGE_LIST_URL,
				new ThreeResponseListener(this), new ThreeTypeToken()
				.getType(), params);
	}

	@Override
	public void onClickPosition(int groupPosition, int childPosition,
			int grandChildPosition) {
		// The three positions index down the tree, so (0, 2, 1) reads
		// knowledgeDetails[0].child[2].child[1]. Any question count other than zero opens the
		// question list with that item, and zero shows a toast instead.
		if (knowledgeDetails.get(groupPosition).getChild().get(childPosition)
				.getChild().get(grandChildPosition).getKnowledge()
				.getQuestion_num() != 0) {
			
			AnalyticsHelper.onEvent(this, "event_knowledge_tree_level_three");
			
			Intent intent = new Intent(KnowledgeActivityThree.this,
					PaperQuestionsActivity.class);
			intent.putExtra("curKnowledge", knowledgeDetails
					.get(groupPosition).getChild().get(childPosition)
					.getChild().get(grandChildPosition));
			KnowledgeActivityThree.this.startActivity(intent);
		} else {
			showToast(getString(R.string.question_no_error));
		}
	}
}
