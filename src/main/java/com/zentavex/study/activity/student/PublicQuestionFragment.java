/*
 * Shows the public ask list for the user's grade, paged by a time cursor. The view is built and
 * loaded once in onCreateView and then reused, and loadData sends type 0 with the grade id and
 * pageTime to PublicQuestionCallback. Each time the fragment becomes visible, it consumes app's
 * refresh flag and pending Ask objects for the all-asks list, reloading or updating matching items
 * in place. Unlike MyAnswerFragment, it does not turn tourist logins away.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseVisibleFragment;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicQuestionFragment extends BaseVisibleFragment {

    PullToRefreshListView listView;
    AskDetailAdapter adapter;
    List<AskDetail> askDetails;
    NetWorkFrameLayout networkFrame;

    /**
     * Paging cursor: 0 means the first page; otherwise it holds the create_time of the last loaded
     * item.
     */
    long pageTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        AnalyticsHelper.onEvent(this.getActivity(), "event_answer_question_public_question");

        // The view is inflated, wired and loaded only on the first call; later calls hand back the
        // same view and its rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ask_fragment, container, false);
            initViews();
            initLoadingDialog();
            if (askDetails.size() == 0) {
                pageTime = 0;
                loadData();
            }
        }

        // The kept view is first detached from any previous container, because a view may have
        // only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResumeAndVisiable() {
        // The flag is reset right after the reload is sent, so each set flag causes one reload.
        if (app.isRefreshAllAskDetail()) {
            pageTime = 0;
            loadData();
            app.setRefreshAllAskDetail(false);
        }

        // Pending Asks are applied once and then set to null in app, so the next visible event
        // skips them.
        if (app.getAskAll() != null) {
            updateAnswerCount(app.getAskAll());
            app.setAskAll(null);
        }
        if (app.getAskAcceptAll() != null) {
            updateAsk(app.getAskAcceptAll());
            app.setAskAcceptAll(null);
        }
        super.onResumeAndVisiable();
    }

    private void initViews() {
        listView = UIUtil.find(rootView, R.id.listview);

        networkFrame = UIUtil.find(rootView, R.id.network_frame);
        networkFrame.initLoadView();

        askDetails = new ArrayList<AskDetail>();
        adapter = new AskDetailAdapter(getActivity(), askDetails, 0);
        listView.setAdapter(adapter);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PublicQuestionRefreshListener(this));
        listView.setOnItemClickListener(new PublicQuestionItemClickListener(this));
    }

    /**
     * The grade id comes from app, the type is fixed at 0 and the status at 1; AskListTypeToken
     * supplies the response type.
     */
    final void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_GRADE_ID, app.getGrade().getId() + "");
        params.put(ParamKeys.PARAM_TYPE, "0");
        params.put(ParamKeys.PARAM_STATUS, "1");
        params.put(ParamKeys.PARAM_TIME_POINT, pageTime + "");
        RequestHelper.sendRequest(getActivity(), ApiUrls.ASK_LIST_URL, new PublicQuestionCallback(this), new AskListTypeToken(this).getType(), params);
    }

    /**
     * Only a positive answer count is applied, to the first item whose id matches. E.g. an Ask
     * with id 4 and 1 answer sets that item's count to 1, while 0 answers leave every item as it
     * was.
     */
    private void updateAnswerCount(Ask _new) {
        int newId = _new.getId();
        int newAnswerCount = _new.getAnswer_num();

        if (newAnswerCount > 0) {
            int count = 0;
            for (AskDetail askDetail : askDetails) {
                Ask old = askDetail.getAsk();
                if (old.getId() == newId) {
                    old.setAnswer_num(newAnswerCount);
                    askDetail.setAsk(old);

                    askDetails.set(count, askDetail);
                    adapter.notifyDataSetChanged();
                    break;
                }
                count++;
            }
        }
    }

    /**
     * Replaces the whole Ask of the first matching item, regardless of answer count; with no match
     * the view is not refreshed.
     */
    private void updateAsk(Ask askToUpdate) {
        int id = askToUpdate.getId();
        int count = 0;
        for (AskDetail askDetail : askDetails) {
            if (askDetail.getAsk().getId() == id) {
                askDetail.setAsk(askToUpdate);
                askDetails.set(count, askDetail);
                adapter.notifyDataSetChanged();
                break;
            }
            count++;
        }
    }

}
