/*
 * Lists favourite videos by title in single-TextView rows, reusing the rule row layout.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.VideoDetail;

import java.util.List;

/** One row per favourite video: its title. */
class FavoriteVideoAdapter extends BaseListAdapter<VideoDetail> {

    FavoriteVideoAdapter(Context context, List<VideoDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; only a new row inflates the layout.
        if (convertView == null) {
            // The layout's root is cast to TextView below, so it must stay a bare TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.person_mall_rule_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getVideo().getTitle());
        return convertView;
    }
}
