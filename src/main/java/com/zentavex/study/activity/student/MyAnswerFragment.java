/*
 * Shows the user's answered asks, paged by a time cursor and filtered by accept. onCreateView
 * builds the view once and keeps it, and the first creation loads page one. loadData sends type 2
 * with the accept value and pageTime, and MyAnswerCallback replaces or extends the list. Each time
 * the fragment becomes visible, a refresh flag in app triggers a first-page reload and pending Ask
 * objects in app update matching items in place; tourist logins are sent to the login screen
 * instead.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseVisibleFragment;
import com.zentavex.study.activity.login.LoginActivity;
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

public class MyAnswerFragment extends BaseVisibleFragment {

    PullToRefreshListView listView;
    AskDetailAdapter adapter;
    List<AskDetail> askDetails;
    NetWorkFrameLayout networkFrame;

    /**
     * Paging cursor: 0 asks for the first page; otherwise it holds the create_time of the last
     * loaded item.
     */
    long pageTime = 0;
    /** Accept filter of MyAskAnswerActivity: 0 all, 1 accepted. */
    int accept = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {

        // Logged on every onCreateView call, including calls that reuse the kept view.
        AnalyticsHelper.onEvent(this.getActivity(), "event_answer_question_my_answer");

        // The view is inflated and loaded only once; later calls return the same view, which keeps
        // its rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ask_fragment, container, false);
            initViews();
            // Must come before loadData, because MyAnswerCallback shows and dismisses
            // loadingDialog.
            initLoadingDialog();
            if (askDetails.size() == 0) {
                pageTime = 0;
                loadData();
            }
        }
        // The kept view may still be attached to the container it was first added to. A view can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResumeAndVisiable() {
        // A tourist login is sent to the login screen, and nothing else here runs, including the
        // base class's handling.
        if (app.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // The flag is cleared right after the reload is sent, so each set flag causes one
            // reload.
            if (app.isRefreshMyAnswerDetail()) {
                pageTime = 0;
                loadData();
                app.setRefreshMyAnswerDetail(false);
            }
            if (app.getAskMyAnswer() != null) {
                updateAnswerCount(app.getAskMyAnswer());
                app.setAskMyAnswer(null);
            }
            if (app.getAskAcceptMyAnswer() != null) {
                updateAsk(app.getAskAcceptMyAnswer());
                app.setAskAcceptMyAnswer(null);
            }

            super.onResumeAndVisiable();
        }
    }

    private void initViews() {
        listView = UIUtil.find(rootView, R.id.listview);

        networkFrame = UIUtil.find(rootView, R.id.network_frame);
        networkFrame.initLoadView();

        askDetails = new ArrayList<AskDetail>();
        adapter = new AskDetailAdapter(getActivity(), askDetails, 2);
        listView.setAdapter(adapter);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MyAnswerRefreshListener(this));
        listView.setOnItemClickListener(new MyAnswerItemClickListener(this));
    }

    /**
     * Unlike the other lists, this request sends no grade id; the type is fixed at 2, and the
     * accept filter goes under the literal key "accept".
     */
    final void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_TYPE, "2");
        params.put(ParamKeys.PARAM_STATUS, "1");
        params.put(ParamKeys.PARAM_TIME_POINT, pageTime + "");
        params.put("accept", "" + accept);
        RequestHelper.sendRequest(getActivity(), ApiUrls.ASK_LIST_URL, new MyAnswerCallback(this), new MyAnswerTypeReference(this).getType(), params);
    }

    /** A new filter reloads from the first page. */
    void setAccept(int accept) {
        this.accept = accept;
        pageTime = 0;
    }

    /**
     * Applies only a positive answer count, and only to the first item with the same id; e.g. an
     * Ask with id 8 and 2 answers sets the item with id 8 to 2 and refreshes the list.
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
     * Replaces the whole Ask of the first item with a matching id; with no match the list is left
     * untouched.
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
