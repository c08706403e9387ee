/*
 * Shows the knowledge tree of the question bank given as the "bank" extra, fetched in one request
 * of up to MAX_RECORDS items. A tap on a third-level node opens QuestionActivity for that node
 * when it has questions, and shows a toast otherwise. initData must run before initViews, because
 * the title reads the bank and the list needs the adapter.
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
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KnowledgeActivity extends BaseActivity implements
		KnowledgeExpandableAdapter.OnChildTreeViewClickListener {

	private TitleBarView titleBar;

	/**
	 * Must come in the intent; the title and the request both use it without a null check.
	 */
	private Bank bank;

	ExpandableListView knowledgeListView;
	/**
	 * The same list is given to the adapter, so the tree shows whatever is added here.
	 */
	ArrayList<KnowledgeDetail> knowledgeItems;
	KnowledgeExpandableAdapter knowledgeAdapter;

	NetWorkFrameLayout netFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_knowledge_activity);
		initData();
		initViews();
		taskGetKnoeledgeData();
	}

	private void initData() {
		bank = (Bank) getIntent().getSerializableExtra("bank");
		knowledgeItems = new ArrayList<KnowledgeDetail>();
		knowledgeAdapter = new KnowledgeExpandableAdapter(this, knowledgeItems);
		knowledgeAdapter.setOnChildTreeViewClickListener(this);
	}

	private void initViews() {

		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(bank.getTitle());
		titleBar.link(this);

		netFrameLayout = UIUtil.find(this, R.id.net_framelayout);
		netFrameLayout.initLoadView();

		knowledgeListView = (ExpandableListView) findViewById(R.id.knowledge_lv);
		// Removes the default expand arrow from group rows.
		knowledgeListView.setGroupIndicator(null);
		// A 2-pixel footer in the divider colour draws a line under the last row.
		View invisibleLine = new View(this);
		invisibleLine.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 2));
		invisibleLine.setBackgroundColor(getResources().getColor(
				R.color.common_divider_linecolor));
		knowledgeListView.addFooterView(invisibleLine);
		knowledgeListView.setAdapter(knowledgeAdapter);
		
		knowledgeListView
				.setOnGroupClickListener(new KnowledgeGroupClickListener(this));

	}

	/**
	 * Requests page 1 with size MAX_RECORDS so that the whole tree arrives in one response.
	 */
	public void taskGetKnoeledgeData() {

		Map<String, String> parmas = new HashMap<String, String>();
		parmas.put(ParamKeys.PARAM_GRADE_ID, "" + BaseApplication.getApplication()
				.getGrade().getId());
		parmas.put(ParamKeys.PARAM_SUBJECT_ID, "" + BaseApplication.getApplication()
				.getSubject().getId());
		parmas.put(ParamKeys.PARAM_BANK_ID, "" + bank.getId());
		parmas.put(ParamKeys.PARAM_PAGE, "1");
		parmas.put(ParamKeys.PARAM_SIZE, "" + ParamKeys.MAX_RECORDS);

		RequestHelper.sendRequest(this, ApiUrls.KNOWLEDGE_LIST_URL,
				new KnowledgeResponseListener(this),
				new KnowledgeListTypeReference(this).getType(), parmas);
	}

	@Override
	public void onClickPosition(int groupPosition, int childPosition,
			int grandPosition) {
		// The three positions index group, then child, then grandchild through successive getChild
		// lists.
		int question_num = knowledgeItems.get(groupPosition).getChild()
				.get(childPosition).getChild().get(grandPosition)
				.getKnowledge().getQuestion_num();
		// A count of 0 shows a toast instead of opening an empty question list.
		if (question_num != 0) {
			AnalyticsHelper.onEvent(this, "event_knowledge_tree_level_three");
			Intent intent = new Intent(KnowledgeActivity.this,
					QuestionActivity.class);
			intent.putExtra("knowledge_id", knowledgeItems
					.get(groupPosition).getChild().get(childPosition)
					.getChild().get(grandPosition).getKnowledge().getId());
			startActivity(intent);
		} else {
			this.showToast(getString(R.string.question_no_error));
		}
	}

}
