/*
 * Adapts PaperActivity's paper list to a ListView, holding the same list object passed in, so
 * changes show after notifyDataSetChanged.
 */
package com.zentavex.study.activity.study;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.PaperDetail;
import com.tools.util.UIUtil;

import java.util.ArrayList;

/**
 * One row per paper, showing its title.
 */
class PaperAdapter extends BaseAdapter {
    final PaperActivity activity;
    final ArrayList<PaperDetail> papers;

    PaperAdapter(PaperActivity activity, ArrayList<PaperDetail> papers) {
        this.activity = activity;
        this.papers = papers;
    }

    @Override
    public int getCount() {
        return papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with a paper when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent the row root's layout parameters are dropped and the ListView
            // supplies defaults.
            convertView = LayoutInflater.from(activity).inflate(R.layout.study_paper_item, null);
        }
        TextView titleText = UIUtil.get(convertView, R.id.paper_item_title);
        // Each PaperDetail must carry a paper object, whose title fills the row.
        titleText.setText(papers.get(position).getPaper().getTitle());
        return convertView;
    }
}
