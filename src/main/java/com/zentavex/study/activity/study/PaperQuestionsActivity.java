/*
 * Shows a pull-to-refresh list of questions for either a paper or a knowledge point, taken from
 * the launching intent; a paper wins when both extras are present. At least one must be present,
 * since every place that lacks a paper dereferences the knowledge point. initData reads the extras
 * and builds the adapter over the questions list, initViews sets the title and wires the
 * listeners, and onCreate then asks for the first page. taskGetQuestionData picks the id parameter
 * and endpoint by the same paper-or-knowledge test, and onActivityResult writes an edited question
 * back into the list.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.adapter.QuestionAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.PaperDetail;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Questions of one paper, passed in as the serializable extra "curPaper", or of one knowledge point
 * ("curKnowledge", from KnowledgeActivityThree); the first request loads page 1 with 10 questions.
 */
public class PaperQuestionsActivity extends BaseActivity {
	private TitleBarView titleBar;
	NetWorkFrameLayout netFrameLayout;
	PullToRefreshListView questionListView;
	QuestionAdapter questionAdapter;
	ArrayList<QuestionDetail> questions;
	private PaperDetail paperDetail;
	private KnowledgeDetail knowledgeDetail;
	boolean isFirstLoad = true;
	public int selectedIndex = 0;
	/**
	 * First page number requested by onCreate; the refresh listener gets this activity and can
	 * read or change it.
	 */
	int pageNo = 1;
	private int clickedPosition = 0;
	private static final int REQUEST_QUESTION = 1;

	/**
	 * Built at field init with this activity, before onCreate runs.
	 */
	Handler uiHandler = new QuestionHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_paper_questions_activity);
		initData();
		initViews();
		// The first request uses pageNo 1 and ParamKeys.DEFAULT_PAGE_SIZE.
		taskGetQuestionData(pageNo, ParamKeys.DEFAULT_PAGE_SIZE);
	}

	private void initData() {
		paperDetail = (PaperDetail) getIntent().getSerializableExtra("curPaper");
		knowledgeDetail = (KnowledgeDetail) getIntent().getSerializableExtra("curKnowledge");
		questions = new ArrayList<QuestionDetail>();
		// The adapter is bound to this list instance, so edits made in place reach it after
		// notifyDataSetChanged.
		questionAdapter = new QuestionAdapter(this, questions);
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		// The title is the paper title, or the knowledge point's text when no paper was passed.
		titleBar.setCenterText(paperDetail != null ? paperDetail.getPaper().getTitle() : knowledgeDetail.getKnowledge().getText());
		titleBar.link(this);
		netFrameLayout = UIUtil.find(this,
				R.id.net_framelayout);
		netFrameLayout.initLoadView();
		questionListView = (PullToRefreshListView) findViewById(R.id.paper_question_lv);
		questionListView.setAdapter(questionAdapter);
		// BOTH enables pull-down and pull-up, both handled by QuestionRefreshListener.
		questionListView.setMode(PullToRefreshBase.Mode.BOTH);
		questionListView
				.setOnRefreshListener(new QuestionRefreshListener(this));
		questionListView
				.setOnItemClickListener(new QuestionItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only a result flagged isRefresh replaces an entry; other OK results change nothing.
			if (data.getBooleanExtra("isRefresh", false)) {
				// The result must carry position.
				clickedPosition = data.getIntExtra("position", -1);
				QuestionDetail backQuestion = (QuestionDetail) data
						.getSerializableExtra("backQuestion");
				// The returned position is one past the list index: position 3 replaces
				// questions.get(2).
				questions.set(clickedPosition - 1, backQuestion);
				questionAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The parameters shadow the pageNo field, so the page requested is the argument, not the
	 * field.
	 */
	public void taskGetQuestionData(int pageNo, int pageSize) {
		Map<String, String> params=new HashMap<String, String>();
		if (paperDetail != null) {
			// The paper id is used as returned by getId(), while the knowledge id is turned into a
			// string by concatenation.
			params.put(ParamKeys.PARAM_PAPER_ID, paperDetail.getPaper().getId());
		} else {
			params.put(ParamKeys.PARAM_KNOWLEDGE_ID, knowledgeDetail.getKnowledge().getId() + "");
		}
		params.put(ParamKeys.PARAM_SIZE, pageSize + "");
		params.put(ParamKeys.PARAM_PAGE, pageNo + "");
		// Lists the question fields the server should return, including user-related data and the
		// video detail.
		params.put(ParamKeys.PARAM_FIELDS, "id,content,options,answer,analyze,dynamic,userRelated,videoDetail.video");
		
		// Paper questions and knowledge-point questions come from different endpoints but share
		// one callback and one type token.
		RequestHelper.sendRequest(PaperQuestionsActivity.this, paperDetail != null ? ApiUrls.PAPER_QUESTION_LIST_URL : ApiUrls.QUESTION_LIST_URL, new QuestionDataCallback(this), new QuestionListTypeToken(this).getType(), params);
	}

}
