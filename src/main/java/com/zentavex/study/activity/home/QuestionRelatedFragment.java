/*
 * Loads the knowledge point's questions page by page into one list and reports the chosen question
 * to the host activity. onCreateView wires the list with its refresh and click listeners, then
 * sends the first request. QuestionRelatedRefreshListener raises pageIndex before each further
 * loadQuestions, and QuestionRelatedCallback appends rows and sets totalCount. currentPosition is
 * moved by selectItem on a tap or a first load, and by autoNextItem.
 */
package com.zentavex.study.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.adapter.QuestionAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Related page of QuestionActivity: the questions of the knowledge point given as the activity's
 * "knowledge_id" extra, 10 a page (pull up for more). The chosen question goes to the activity,
 * which implements QuestionListCallback.
 */
public class QuestionRelatedFragment extends Fragment {
    /**
     * Index into questions of the current question, given to the adapter as its current index.
     */
    public int currentPosition;
    /**
     * Server total for this knowledge point, set on each successful reply; the refresh listener
     * compares it with pageIndex times the page size.
     */
    public int totalCount;
    /**
     * 1-based page sent with the next request; the callback treats 1 as the first page.
     */
    int pageIndex = 1;
    int knowledgeId;
    /**
     * Filled by QuestionRelatedCallback; this same instance is given to the adapter and passed to
     * the activity.
     */
    ArrayList<QuestionDetail> questions = new ArrayList<QuestionDetail>();
    QuestionAdapter adapter;
    PullToRefreshListView listView;
    NetWorkFrameLayout netFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_question_related_fragment, container, false);
        // A missing extra gives 0, which is still sent as the knowledge id.
        knowledgeId = getActivity().getIntent().getIntExtra("knowledge_id", 0);
        netFrameLayout = UIUtil.find(view, R.id.net_framelayout);
        netFrameLayout.initLoadView();
        listView = UIUtil.find(view, R.id.question_related_lv);
        adapter = new QuestionAdapter(getActivity(), questions);
        listView.setAdapter(adapter);
        // Only pull-up is enabled, and the refresh listener uses it to load the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new QuestionRelatedRefreshListener(this));
        listView.setOnItemClickListener(new QuestionRelatedItemClickListener(this));
        loadQuestions();
        return view;
    }

    /**
     * Requests page pageIndex for the app's current grade and subject, so callers set pageIndex
     * first. Each call sends a new request with a new callback.
     */
    final void loadQuestions() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_GRADE_ID, BaseApplication.getApplication().getGrade().getId() + "");
        params.put(ParamKeys.PARAM_SUBJECT_ID, BaseApplication.getApplication().getSubject().getId() + "");
        params.put(ParamKeys.PARAM_KNOWLEDGE_ID, knowledgeId + "");
        params.put(ParamKeys.PARAM_FIELDS, ApiUrls.QUESTION_FULL_FIELDS);
        params.put(ParamKeys.PARAM_PAGE, pageIndex + "");
        params.put(ParamKeys.PARAM_SIZE, ParamKeys.DEFAULT_PAGE_SIZE + "");
        RequestHelper.sendRequest(getActivity(), ApiUrls.QUESTION_LIST_URL,
                new QuestionRelatedCallback(this), new QuestionRelatedTypeToken(this).getType(), params);
    }

    /** Marks the question at position and has the activity show and play it. */
    final void selectItem(int position) {
        // The fragment and adapter are updated before the activity is called.
        currentPosition = position;
        adapter.setCurrentIndex(position);
        adapter.notifyDataSetChanged();
        ((QuestionListCallback) getActivity()).onCallback(questions, position, totalCount, true);
    }

    /** Moves to the next loaded question, after the last one back to the first. */
    void autoNextItem() {
        // Modulo wraps around: with 5 questions, position 4 becomes 0. Expects at least one loaded
        // question, since the size is the divisor. Unlike selectItem, it does not call the
        // activity.
        currentPosition = (currentPosition + 1) % questions.size();
        adapter.setCurrentIndex(currentPosition);
        adapter.notifyDataSetChanged();
    }
}
