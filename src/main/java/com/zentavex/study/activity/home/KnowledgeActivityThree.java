package com.zentavex.study.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.RequestKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.study.PaperQuestionsActivity;
import com.zentavex.study.common.http.HttpHelper;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.stats.EventTracker;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：知识点结构树(三层结构)
 */
public class KnowledgeActivityThree extends BaseActivity implements KnowledgeTreeAdapter.OnChildTreeViewClickListener {
	private TitleBarView titleBar;
	ExpandableListView listView;

	private Bank bank;

	// 知识点
	ArrayList<KnowledgeDetail> knowledgeDetails;
	KnowledgeTreeAdapter adapter;

	NetWorkFrameLayout netFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_knowledge_activity);

		initData();
		initView();
		taskGetKnoeledgeData();
	}

	private void initData() {
		Intent intent = getIntent();
		bank = (Bank) intent.getSerializableExtra("bank");

		knowledgeDetails = new ArrayList<KnowledgeDetail>();
		adapter = new KnowledgeTreeAdapter(this, knowledgeDetails);
		adapter.setOnChildTreeViewClickListener(this);
	}

	private void initView() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(bank.getTitle());
		titleBar.link(this);

		netFrameLayout = (NetWorkFrameLayout) UIUtil.find(this,R.id.net_framelayout);
		netFrameLayout.initLoadView();

		listView = (ExpandableListView) findViewById(R.id.knowledge_lv);
		listView.setGroupIndicator(null);

		View footerView = new View(this);
		footerView.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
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
		params.put(RequestKeys.GRADE_ID, BaseApplication.getApplication().getGrade().getId() + "");
		params.put(RequestKeys.SUBJECT_ID, BaseApplication.getApplication().getSubject().getId() + "");
		params.put(RequestKeys.BANK_ID, bank.getId() + "");
		params.put(RequestKeys.PAGE, 1 + "");
		params.put(RequestKeys.PAGE_SIZE, 1000 + "");
		HttpHelper.sendRequest(this, ApiUrls.KNOWLEDGE_LIST,
				new ThreeResponseListener(this), new ThreeTypeToken()
				.getType(), params);
	}

	@Override
	public void onClickPosition(int groupPosition, int childPosition,
			int grandChildPosition) {
		if (knowledgeDetails.get(groupPosition).getChild().get(childPosition)
				.getChild().get(grandChildPosition).getKnowledge()
				.getQuestion_num() != 0) {
			
			EventTracker.onEvent(this, "event_knowledge_tree_level_three");
			
			Intent intent = new Intent(KnowledgeActivityThree.this,
					PaperQuestionsActivity.class);
			intent.putExtra("curKnowledge", (Serializable) knowledgeDetails
					.get(groupPosition).getChild().get(childPosition)
					.getChild().get(grandChildPosition));
			KnowledgeActivityThree.this.startActivity(intent);
		} else {
			showToast(getString(R.string.question_no_error));
		}
	}
}
