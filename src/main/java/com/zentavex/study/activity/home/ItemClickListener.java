/*
 * Opens the lesson player for the tapped lesson, passing the whole lesson list and the tapped
 * index, and highlights that row in the adapter first.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.LessonRecordDetailIntent;

/**
 * 点一节课：带着整张课表和这一节的位置去播放（请求码1，返回时带回已购买的状态）
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final LessonRecordDetailActivity activity;

    ItemClickListener(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the pull-to-refresh header
        int index = position - 1;
        // Tapping the second row, position 1, gives index 0, the first lesson; the same index is
        // highlighted here and passed on as currentPosition.
        activity.adapter.setCurrentPositon(index);
        LessonRecordDetailIntent detailIntent = new LessonRecordDetailIntent();
        detailIntent.setDetailArrayList(activity.lessons);
        Intent intent = new Intent(activity, LessRecordPlayActivity.class);
        intent.putExtra("currentPosition", index);
        intent.putExtra("LessonRecordDetailIntent", detailIntent);
        activity.startActivityForResult(intent, 1);
    }
}
