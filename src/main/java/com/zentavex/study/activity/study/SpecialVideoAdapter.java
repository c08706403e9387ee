/*
 * Lists a set's videos through BaseListAdapter, tinting the title at currentPosition blue and all
 * others gray; setting the position does not redraw, so the list must refresh afterwards.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.VideoDetail;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * Video rows of a set; the row of the video being shown is highlighted.
 */
class SpecialVideoAdapter extends BaseListAdapter<VideoDetail> {
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int currentPosition = -1;

    SpecialVideoAdapter(Context context, List<VideoDetail> videos) {
        super(context, videos);
    }

    void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.study_special_video_item, null);
        }
        TextView titleText = UIUtil.get(convertView, R.id.study_video_item_title);
        // A detail without a video shows an empty title.
        titleText.setText(getItem(position).getVideo() == null ? "" : getItem(position).getVideo().getTitle());
        // Both branches set a color because a recycled row keeps its previous color.
        titleText.setTextColor(context.getResources().getColor(
                position == currentPosition ? R.color.blue_tint : R.color.gray_333));
        return convertView;
    }
}
