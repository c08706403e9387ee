/*
 * Lists asks for one subject in a pull-to-refresh list, fetched from the ask list URL with the
 * selected subject id, type 0, status 1 and a time point. The subject starts as the first entry of
 * the full subject list and can be changed from a grid dialog opened from the title bar. Results
 * returned to this activity can carry an updated answer count or an edited ask, which are merged
 * into askDetails, the list given to the adapter, before the adapter is notified.
 */
package com.zentavex.study.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.student.AskDetailAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.Subject;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RushActivity extends BaseActivity {
    private BaseApplication app;
    NetWorkFrameLayout netFrameLayout;
    PullToRefreshListView listView;
    /**
     * Given to the adapter at creation; the update methods change entries here and then notify the
     * adapter.
     */
    List<AskDetail> askDetails;
    AskDetailAdapter adapter;
    private int index;
    int subjectId;
    /**
     * Sent with every list request as text; 0 until assigned.
     */
    long timePoint;
    Dialog subjectDialog;
    List<Subject> subjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rush_activity);
        // initData must come first because it sets subjectId, which loadAskList sends.
        initData();
        initViews();
        initLoadingDialog();
        loadAskList();
    }

    private void initData() {
        app = (BaseApplication) getApplication();

        subjects = StudyUtil.getSubjectsAll(this);
        // The first subject is the initial filter, so the subject list must not be empty or get(0)
        // throws.
        subjectId = subjects.get(0).getId();
    }

    private void initViews() {
        initTitleBar(R.string.rush_list);
        titleBar.link(this);

        // 初始科目选择View.
        titleBar.setRightTextView("全部", R.drawable.province_select_bg,
                new SubjectSelectListener(this));

        netFrameLayout = UIUtil.find(this,R.id.net_framelayout);

        netFrameLayout.initLoadView();

        // 问题列表
        listView = UIUtil.find(this, R.id.listview);
        askDetails = new ArrayList<AskDetail>();
        adapter = new AskDetailAdapter(this, askDetails);
        listView.setAdapter(adapter);
        // BOTH lets the list be pulled from the top and the bottom; RushRefreshListener handles
        // either direction.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // 设置上下拉界面获取数据.
        listView.setOnRefreshListener(new RushRefreshListener(this));
        listView.setOnItemClickListener(new RushItemClickListener(this));
    }

    protected void showSubjectPopup() {
        // The dialog is built once and reused; its adapter is created once with the first subject
        // highlighted, and later shows do not re-read subjects.
        if (subjectDialog == null) {
            View popView = LayoutInflater.from(this).inflate(
                    R.layout.study_paper_province_popup, null);
            subjectDialog = new Dialog(this, R.style.my_dialog);
            subjectDialog.setContentView(popView);
            subjectDialog.setCancelable(true);
            TextView title = (TextView) popView
                    .findViewById(R.id.dialog_title);
            title.setText(getString(R.string.choose_subject));
            GridView subjectGrid = (GridView) popView
                    .findViewById(R.id.province_gridview);
            final SubjectAdapter subjectAdapter = new SubjectAdapter(this,
                    subjects, subjects.get(0));
            subjectGrid.setAdapter(subjectAdapter);
            subjectGrid.setOnItemClickListener(new SubjectItemClickListener(
                    this, subjectAdapter));
        }
        subjectDialog.show();
    }

    /**
     * 显示科目名称
     *
     * @param subject
     */
    protected void showSubjectName(Subject subject) {
        titleBar.setRightTvText(subject.getText());
    }

    /**
     * Grid adapter for the subject dialog: the entry whose id equals the selected subject's id is
     * white text on the title bar colour, every other entry dark gray 0xff333333 on white.
     */
    class SubjectAdapter extends BaseListAdapter<Subject> {

        public SubjectAdapter(Context context, List<Subject> data, Subject mSeleted) {
            super(context, data, mSeleted);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with the parent and false applies the grid's layout params without
                // attaching the row twice.
                convertView = getLayoutInflater().inflate(
                        R.layout.study_paper_province_item, parent, false);
            }
            TextView textView = UIUtil.get(convertView,
                    R.id.province_item_text);
            Subject subject = list.get(position);
            textView.setText(subject.getText());
            // Both colours are set in each branch because recycled rows may still carry the other
            // state.
            if (selected.getId() == subject.getId()) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(getResources()
                        .getColor(R.color.title_bar_bg));
            } else {
                textView.setTextColor(0xff333333);
                textView.setBackgroundColor(Color.WHITE);
            }
            return convertView;
        }
    }


    /**
     * Each call sends the current subjectId and timePoint, e.g. subject 3 with timePoint 0 sends
     * "3" and "0"; the reply goes to RushListCallback.
     */
    final void loadAskList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_SUBJECT_ID, subjectId + "");
        params.put(ParamKeys.PARAM_TYPE, "0");
        params.put(ParamKeys.PARAM_STATUS, "1");
        params.put(ParamKeys.PARAM_TIME_POINT, timePoint + "");
        RequestHelper.sendRequest(this, ApiUrls.ASK_LIST_URL,
                new RushListCallback(this),
                new AskListTypeToken(this).getType(), params);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before destruction keeps its window from leaking, and clearing the
        // field drops the reference.
        if (subjectDialog != null) {
            subjectDialog.dismiss();
            subjectDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 with data, whatever the request code, carries updates: the ask extra
        // changes only the answer count, the askAccept extra replaces the whole ask, and both may
        // be applied.
        if (resultCode == 0 && data != null) {
            Ask ask = (Ask) data.getSerializableExtra("ask");
            if (ask != null) {
                updateAnswerCount(ask);
            }
            Ask askAccept = (Ask) data.getSerializableExtra("askAccept");
            if (askAccept != null) {
                updateAsk(askAccept);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新提问信息的答案数目.
     *
     * @param ask
     */
    private void updateAnswerCount(Ask ask) {
        int askId = ask.getId();
        int num = ask.getAnswer_num();
        // A count of 0 or less leaves the list alone. The first detail whose ask id matches gets
        // the new count; i tracks its index for set, which writes back the same object, and the
        // adapter is notified once before the break. No match changes nothing.
        if (num > 0) {
            int i = 0;
            for (AskDetail askDetail : askDetails) {
                Ask ask1 = askDetail.getAsk();
                if (ask1.getId() == askId) {
                    ask1.setAnswer_num(num);
                    askDetail.setAsk(ask1);
                    askDetails.set(i, askDetail);
                    adapter.notifyDataSetChanged();
                    break;
                }
                i++;
            }
        }
    }

    /**
     * 更新编辑结果.
     *
     * @param ask
     */
    private void updateAsk(Ask ask) {
        int askId = ask.getId();
        int i = 0;
        // Same search as updateAnswerCount, but the matching detail takes the whole returned Ask,
        // so every edited field shows after the notify.
        for (AskDetail askDetail : askDetails) {
            // 更新问题内容.
            if (askDetail.getAsk().getId() == askId) {
                askDetail.setAsk(ask);
                askDetails.set(i, askDetail);
                adapter.notifyDataSetChanged();
                break;
            }
            i++;
        }
    }
}
