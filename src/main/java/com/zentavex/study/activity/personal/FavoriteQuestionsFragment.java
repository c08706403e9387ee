/*
 * Shows the user's favourite questions in a pull-to-refresh list. onCreateView builds the list and
 * hands the fragment to the refresh and click listeners, onResume restarts from page 1, and
 * loadQuestions requests the page held in pageIndex. The listeners and the list callback all work
 * on the package-visible fields below, so pageIndex must be set before loadQuestions is called.
 * The callback then uses it to choose between replacing and appending.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.adapter.QuestionAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * CollectionActivity's second page: my favourite questions (favorite/question/lists), ten a page;
 * a row opens the question. Reloaded on every resume, like FavoriteVideosFragment.
 */
public class FavoriteQuestionsFragment extends BaseFragment {
    QuestionAdapter adapter;
    /**
     * True until the first reply arrives; only while it is true does a request show the full
     * loading view.
     */
    boolean firstLoad = true;
    NetWorkFrameLayout netLayout;
    /**
     * One-based page to request next; loadQuestions reads it, and the refresh listener moves it.
     */
    int pageIndex = 1;
    PullToRefreshListView refreshView;
    /**
     * Handed to the QuestionAdapter and filled by the list callback; the click listener indexes it
     * by row.
     */
    ArrayList<QuestionDetail> questions = new ArrayList<QuestionDetail>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.person_collection_fragment, container, false);
        netLayout = UIUtil.find(rootView, R.id.net_framelayout);
        netLayout.initLoadView();
        adapter = new QuestionAdapter(getActivity(), questions);
        refreshView = UIUtil.find(rootView, R.id.collection_lv);
        refreshView.setAdapter(adapter);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new FavoriteQuestionRefreshListener(this));
        refreshView.setOnItemClickListener(new FavoriteQuestionClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting again from page 1 drops any later pages loaded before the user left.
        pageIndex = 1;
        loadQuestions();
    }

    void loadQuestions() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_PAGE, pageIndex + "");
        // This page size of 10 must match the 10 in the refresh listener's full-page test, or
        // pull-up paging stops early or asks for empty pages.
        params.put(ParamKeys.PARAM_SIZE, "10");
        RequestHelper.sendRequest(getActivity(), ApiUrls.FAVORITE_QUESTION_LIST_URL, new FavoriteQuestionListCallback(this),
                new FavoriteQuestionListTypeToken(this).getType(), params);
    }
}
