/*
 * Binds each ranking row's JSON fields to a recycled row view, inflating the item layout only when
 * no view is passed in.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * Ranking rows of the student statistics: rank, nickname and count.
 */
class StatRowAdapter extends BaseListAdapter<JSONObject> {

    StatRowAdapter(Context context, List<JSONObject> rows) {
        super(context, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the item layout's own
            // layout parameters while the ListView still adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.student_stat_item, parent, false);
        }
        // Each row needs the keys rank and num and a nested user object holding nick.
        JSONObject row = list.get(position);
        TextView rank = UIUtil.get(convertView, R.id.stat_rank);
        TextView nick = UIUtil.get(convertView, R.id.nick);
        TextView num = UIUtil.get(convertView, R.id.stat_num);
        rank.setText(row.getString("rank"));
        nick.setText(row.getJSONObject("user").getString("nick"));
        num.setText(row.getString("num"));
        return convertView;
    }
}
