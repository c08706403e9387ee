/*
 * Draws a grid of names in which at most one position, set through setSelected, shows the app
 * colour with white text.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;

import java.util.ArrayList;

/**
 * One choice grid of StudentScheduleActivity; the selected entry is drawn highlighted.
 */
class FilterGridAdapter extends BaseListAdapter<String> {

    /**
     * -1 matches no position, so nothing is highlighted until setSelected runs.
     */
    private int selectedPosition = -1;

    FilterGridAdapter(Context context, ArrayList<String> names) {
        super(context, names);
    }

    void setSelected(int position) {
        selectedPosition = position;
        // Redraws all rows, so the old choice loses its highlight as the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.student_filter_item, parent, false);
        }
        // The root of the item layout must be a TextView for this cast to work.
        TextView text = (TextView) convertView;
        text.setText(list.get(position));
        boolean selected = position == selectedPosition;
        // Both colours are set on every call because rows are recycled; without the unselected
        // colours, a reused row would keep an old highlight.
        text.setBackgroundResource(selected ? R.color.app_color : R.color.gray_e5);
        text.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.gray_333));
        return convertView;
    }
}
