/*
 * Shows a paged, pull-to-refresh list of teachers loaded from the teacher list URL. The view is
 * inflated and the first page requested once, then reused. page, teachers, totalCount and the
 * views are package fields that TeacherListCallback, TeacherListRefreshListener,
 * TeacherListItemClickListener and TeacherListHandler read and change directly. loadTeachers sends
 * whatever page is set, so callers change page before calling it.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherListFragment extends BaseFragment {
    /**
     * Page numbers start at 1; the callback treats this page as the one that owns the full-screen
     * loading and failure views.
     */
    static final int FIRST_PAGE = 1;
    private View rootView;

    PullToRefreshListView listView;
    TeacherListAdapter adapter;
    List<TeacherDetail> teachers;
    int totalCount;

    NetWorkFrameLayout netFrameLayout;

    int page = FIRST_PAGE;

    /**
     * Receives message 1 from TeacherListRefreshListener when no further page exists.
     */
    Handler handler = new TeacherListHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // rootView is cached across view recreation, so views are looked up and the first load
        // sent only the first time; later calls return the same tree.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.teacher_list_fragment, container, false);
            initViews();
            loadTeachers();
        }

        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    final void loadTeachers() {
        // No page size is sent; the pull-up check in TeacherListRefreshListener assumes
        // ParamKeys.DEFAULT_PAGE_SIZE items per page.
        Map<String, String> params = new HashMap<>();
        params.put(ParamKeys.PARAM_FIELDS, ApiUrls.USER_TEACHER_FIELDS);
        params.put(ParamKeys.PARAM_PAGE, page + "");
        RequestHelper.sendRequest(getActivity(), ApiUrls.TEACHER_LIST_URL,
                new TeacherListCallback(this),
                new TeacherListTypeRef(this).getType(),
                params);
    }

    /**
     * 初始化其他控件
     */
    private void initViews() {
        netFrameLayout = UIUtil.find(rootView, R.id.net_framelayout);
        listView = UIUtil.find(rootView, R.id.teacher_listview);
        // The adapter holds this same list, so the callback's clear and addAll followed by
        // notifyDataSetChanged update the rows.
        teachers = new ArrayList<TeacherDetail>();
        adapter = new TeacherListAdapter(getActivity(), teachers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TeacherListItemClickListener(this));
        // Mode BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new TeacherListRefreshListener(this));
    }
}
