/*
 * Shows the user's own asks in a pull-to-refresh list, loaded page by page from the ask list API.
 * pageCursor selects the page: 0 asks for the first page, and MyAskRefreshListener sets it to the
 * create time of the last ask shown. MyAskCallback then clears the list or appends to it. When the
 * fragment becomes visible, it reloads if the application flags a refresh and patches single asks
 * left on the application by other screens, clearing each after use. Tourist-login users are sent
 * to the login screen instead.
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

/**
 * Fragment displays my ask list.
 */
public class MyAskFragment extends BaseVisibleFragment {

    /**
     * Shows the loading and load-fail states around the list. MyAskCallback drives it.
     */
    NetWorkFrameLayout networkFrame;
    PullToRefreshListView listView;
    AskDetailAdapter adapter;

    /**
     * Backing list of the adapter. It is created in initViews, so it is null until the first
     * onCreateView.
     */
    List<AskDetail> askDetails;
    /**
     * 0 requests the first page. Any other value is the create time of the last ask shown.
     */
    long pageCursor = 0;
    /** Accept filter of MyAskAnswerActivity: 0 all, 2 not accepted yet. */
    int accept = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        AnalyticsHelper.onEvent(getActivity(), "event_answer_question_my_question");
        // The view is built once and kept in rootView, so later calls reuse the existing list and
        // its data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ask_fragment, container, false);
            initViews();
            initLoadingDialog();
            // initViews has just created askDetails empty, so the first page loads every time the
            // view is built.
            if (askDetails.size() == 0) {
                pageCursor = 0;
                loadAskList();
            }
        }

        // cache the rootView to prevent view recreating
        ViewGroup p = (ViewGroup) rootView.getParent();
        // A cached view still attached to an old parent must be detached before it is returned, or
        // Android throws when it is added again.
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResumeAndVisiable() {

        // 如果是游客登录,则弹出登录注册
        if (app.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // A reload flag set elsewhere, for example by a successful invite, starts a fresh
            // first-page load. The flag is then cleared, so the load runs once.
            if (app.isRefreshMyAskDetail()) {
                pageCursor = 0;
                loadAskList();
                app.setRefreshMyAskDetail(false);
            }
            // Only the answer count of this ask is copied into the matching row.
            if (app.getAskMy() != null) {
                updateAnswerCount(app.getAskMy());
                app.setAskMy(null);
            }
            // The matching row's Ask is replaced whole by this one.
            if (app.getAskAcceptMy() != null) {
                replaceAsk(app.getAskAcceptMy());
                app.setAskAcceptMy(null);
            }
            super.onResumeAndVisiable();
        }

    }

    private void initViews() {
        listView = UIUtil.find(rootView, R.id.listview);
        networkFrame = UIUtil.find(rootView, R.id.network_frame);
        networkFrame.initLoadView();
        askDetails = new ArrayList<AskDetail>();
        adapter = new AskDetailAdapter(getActivity(), askDetails, 1);
        listView.setAdapter(adapter);
        // BOTH turns on pull-down (reload from the start) and pull-up (next page).
        // MyAskRefreshListener handles both.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MyAskRefreshListener(this));
        listView.setOnItemClickListener(new MyAskItemClickListener(this));
    }

    /**
     * Sends one ask list request with the current pageCursor and accept filter. Callers set
     * pageCursor first, and MyAskCallback applies the reply.
     */
    final void loadAskList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_TYPE, "1");
        params.put(ParamKeys.PARAM_STATUS, "" + 1);
        params.put(ParamKeys.PARAM_TIME_POINT, "" + pageCursor);
        params.put("accept", "" + accept);
        RequestHelper.sendRequest(
                getActivity(),
                ApiUrls.ASK_LIST_URL,
                new MyAskCallback(this),
                new MyAskTypeRef(this).getType(), params);
    }

    /** A new filter reloads from the first page. */
    void setAccept(int accept) {
        // No request is sent here; the reload happens on the caller's next loadAskList.
        this.accept = accept;
        pageCursor = 0;
    }

    /**
     * Copies the ask's answer count into the first row with the same id. A count of 0 or less, or
     * an id not in the list, changes nothing.
     */
    private void updateAnswerCount(Ask ask) {
        int askId = ask.getId();
        int count = ask.getAnswer_num();
        if (count > 0) {
            int index = 0;
            for (AskDetail detail : askDetails) {
                Ask a = detail.getAsk();
                if (a.getId() == askId) {
                    // The row's own Ask is changed in place, so set stores the same detail again.
                    // notifyDataSetChanged is what redraws the row.
                    a.setAnswer_num(count);
                    detail.setAsk(a);
                    askDetails.set(index, detail);
                    adapter.notifyDataSetChanged();
                    break;
                }
                index++;
            }
        }
    }

    /**
     * Puts the given Ask into the first row whose ask has the same id, e.g. id 42 at index 3. The
     * loop stops there, so at most one row changes.
     */
    private void replaceAsk(Ask ask) {
        int askId = ask.getId();
        int index = 0;
        for (AskDetail detail : askDetails) {
            Ask a = detail.getAsk();
            if (a.getId() == askId) {
                detail.setAsk(ask);
                askDetails.set(index, detail);
                adapter.notifyDataSetChanged();
                break;
            }
            index++;
        }
    }
}
