/*
 * Shows a course's lessons as numbered rows. Each row gets a title with its 1-based number, a
 * state text that reads playable when the lesson's authority status is 1 and shows its coin price
 * otherwise, and a highlight color when it is the row set through setCurrentPositon.
 */
package com.zentavex.study.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.KnowledgeNewDetail;
import com.zentavex.study.model.VideoDetail;

import java.util.List;

/**
 * 课程各节：序号和标题，已购买的显示"可观看"，否则显示价格；当前一节高亮
 */
class LessonRecordAdapter extends BaseAdapter {

    final LessonRecordDetailActivity activity;
    final List<KnowledgeNewDetail> lessons;
    /**
     * Starts at -1, so no row is highlighted until a lesson is tapped.
     */
    private int currentPosition = -1;

    LessonRecordAdapter(LessonRecordDetailActivity activity, List<KnowledgeNewDetail> lessons) {
        this.activity = activity;
        this.lessons = lessons;
    }

    void setCurrentPositon(int position) {
        currentPosition = position;
        // Repaints at once, so the old highlight clears and the new one shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.home_lesson_record_item, parent, false);
        }
        TextView titleText = UIUtil.get(convertView, R.id.lesson_title_tv);
        TextView stateText = UIUtil.get(convertView, R.id.lesson_state_tv);
        VideoDetail detail = lessons.get(position).getVideoDetail();
        // Position 0 is numbered as lesson 1, and position 4 as lesson 5.
        titleText.setText(activity.getString(R.string.lesson_title, position + 1, detail.getVideo().getTitle()));
        titleText.setTextColor(activity.getResources().getColor(position == currentPosition ? R.color.blue_tint : R.color.gray_333));
        // A missing authority counts the same as not bought, so the coin price is shown.
        if (detail.getAuthority() != null && detail.getAuthority().getStatus() == 1) {
            stateText.setText(R.string.lesson_playable);
        } else {
            stateText.setText(activity.getString(R.string.cool_coins, detail.getVideoPrice().getCoins()));
        }
        return convertView;
    }
}
