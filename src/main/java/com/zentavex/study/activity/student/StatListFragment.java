package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of StatStudentActivity: the ranking rows (rank, user, num) of one period.
 */
public class StatListFragment extends Fragment {

    /**
     * Kept outside the view so rows set before onCreateView survive and show once the adapter
     * exists.
     */
    final List<JSONObject> rows = new ArrayList<JSONObject>();
    private StatRowAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_stat_fragment, container, false);
        // The adapter wraps this same list, so showData only needs to refresh it.
        adapter = new StatRowAdapter(getActivity(), rows);
        ListView listView = UIUtil.find(view, R.id.listview);
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Null empties the page.
     */
    public void clearData() {
        showData(null);
    }

    /** Replaces the rows; the page may not have its view yet, then they show once it is created. */
    void showData(List<JSONObject> data) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
