/*
 * Shows one of three ask lists, chosen by askType 0, 1 or 2, paged by a time cursor. onCreateView
 * restores askType from the arguments and builds the list, adapter and listeners. loadData sends a
 * request with askType and pageTime, and AskListCallback appends the result to askDetails; the
 * refresh listener and onResume reset pageTime and clear the list before a first-page load. On
 * resume, the flags and pending Ask objects that app holds for this type are consumed: a flag
 * forces a reload, and a pending Ask updates the matching loaded item in place.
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
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskListFragment extends BaseVisibleFragment {

    /**
     * These fields are package-private so the callback and listener classes in this package can
     * reach them; initViews sets all four.
     */
    PullToRefreshListView listView;
    AskDetailAdapter adapter;
    List<AskDetail> askDetails;
    NetWorkFrameLayout networkFrame;

    private int askType = 0;

    /**
     * Paging cursor: 0 asks for the first page; otherwise it holds the create_time of the last
     * loaded item.
     */
    long pageTime = 0;

    private static final String ASK_TYPE_KEY = "askType";

    /**
     * The default constructor leaves askType at 0; a fragment the system re-creates with it gets
     * its askType back from the arguments.
     */
    public AskListFragment() {
    }

    public AskListFragment(int askType) {
        this.askType = askType;
        Bundle args = new Bundle();
        args.putInt(ASK_TYPE_KEY, askType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        // askType is read back before initViews, which hands it to the adapter as the row layout
        // type.
        rootView = inflater.inflate(R.layout.ask_fragment, container, false);
        if (getArguments() != null) {
            askType = getArguments().getInt(ASK_TYPE_KEY);
        }
        initViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty list triggers a first-page load for each of the three types, unless the type's
        // refresh flag is set: its block below then does the one load.
        if (askDetails.size() == 0 && askType == 0 && !app.isRefreshAllAskDetail()) {
            pageTime = 0;
            askDetails.clear();
            loadData();
        }

        if (askDetails.size() == 0 && askType == 1 && !app.isRefreshMyAskDetail()) {
            pageTime = 0;
            askDetails.clear();
            loadData();
        }

        if (askDetails.size() == 0 && askType == 2 && !app.isRefreshMyAnswerDetail()) {
            pageTime = 0;
            askDetails.clear();
            loadData();
        }

        if (app.isRefreshAllAskDetail() && askType == 0) {
            pageTime = 0;
            askDetails.clear();
            loadData();
            app.setRefreshAllAskDetail(false);
        }

        if (app.isRefreshMyAskDetail() && askType == 1) {
            pageTime = 0;
            askDetails.clear();
            loadData();
            app.setRefreshMyAskDetail(false);
        }

        if (app.isRefreshMyAnswerDetail() && askType == 2) {
            pageTime = 0;
            askDetails.clear();
            loadData();
            app.setRefreshMyAnswerDetail(false);
        }

        // Each pending Ask in app for this type is applied once and then set to null, so a later
        // resume does not apply it again.
        if (app.getAskAll() != null && askType == 0) {
            updateAnswerCount(app.getAskAll());
            app.setAskAll(null);
        }

        if (app.getAskMy() != null && askType == 1) {
            updateAnswerCount(app.getAskMy());
            app.setAskMy(null);
        }

        if (app.getAskMyAnswer() != null && askType == 2) {
            updateAnswerCount(app.getAskMyAnswer());
            app.setAskMyAnswer(null);
        }

        if (app.getAskAcceptAll() != null && askType == 0) {
            updateAsk(app.getAskAcceptAll());
            app.setAskAcceptAll(null);
        }

        if (app.getAskAcceptMy() != null && askType == 1) {
            updateAsk(app.getAskAcceptMy());
            app.setAskAcceptMy(null);
        }

        if (app.getAskAcceptMyAnswer() != null && askType == 2) {
            updateAsk(app.getAskAcceptMyAnswer());
            app.setAskAcceptMyAnswer(null);
        }
    }

    @Override
    public void onResumeAndVisiable() {
        // Tourist logins may browse type 0 only. For types 1 and 2 the login screen opens and the
        // base class's visible handling is skipped.
        if (app.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN) && askType > 0) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            super.onResumeAndVisiable();
        }
    }

    private void initViews() {
        listView = UIUtil.find(rootView, R.id.listview);

        networkFrame = UIUtil.find(rootView, R.id.network_frame);
        networkFrame.initLoadView();

        // The callback and refresh listener add to and clear this same list object, then notify
        // the adapter.
        askDetails = new ArrayList<AskDetail>();
        adapter = new AskDetailAdapter(getActivity(), askDetails, askType);
        listView.setAdapter(adapter);

        // BOTH enables pull-down, which reloads the first page, and pull-up, which loads the page
        // after the last item.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new AskListRefreshListener(this));
        listView.setOnItemClickListener(new AskListItemClickListener(this));
    }

    /**
     * Builds the request from app's grade id, askType, a fixed status of 1 and pageTime. The
     * response goes to AskListCallback, and AskListTypeReference supplies List<AskDetail> as the
     * type to parse into.
     */
    final void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_GRADE_ID, app.getGrade().getId() + "");
        params.put(ParamKeys.PARAM_TYPE, askType + "");
        params.put(ParamKeys.PARAM_STATUS, "1");
        params.put(ParamKeys.PARAM_TIME_POINT, pageTime + "");
        RequestHelper.sendRequest(getActivity(), ApiUrls.ASK_LIST_URL, new AskListCallback(this), new AskListTypeReference(this).getType(), params);
    }

    /**
     * Only a positive answer count is applied, and only to the first loaded item with the same id.
     * E.g. with items whose ids are 5, 8 and 9, and an Ask with id 8 and 3 answers: count reaches
     * 1, that item's count becomes 3 and the adapter is notified. With 0 answers nothing changes.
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
     * Unlike updateAnswerCount, swaps in the whole Ask for the first item with the same id,
     * whatever its answer count. With no match, the list and the view stay as they were.
     */
    private void updateAsk(Ask ask) {
        int id = ask.getId();
        int count = 0;
        for (AskDetail askDetail : askDetails) {
            if (askDetail.getAsk().getId() == id) {
                askDetail.setAsk(ask);
                askDetails.set(count, askDetail);
                adapter.notifyDataSetChanged();
                break;
            }
            count++;
        }
    }
}
