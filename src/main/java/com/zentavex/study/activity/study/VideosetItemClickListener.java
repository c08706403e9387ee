/*
 * Opens SpecialVideoListActivity for the tapped video set, passing its set id as the videosetId
 * extra; a row without a video set does nothing.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.VideoSet;
import com.zentavex.study.model.VideosetDetail;

class VideosetItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialActivity activity;

    VideosetItemClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the index into videoSets, so position 1 reads element
        // 0.
        VideosetDetail detail = activity.videoSets.get(position - 1);
        VideoSet videoSet = detail.getVideoSet();
        if (videoSet != null) {
            Intent intent = new Intent(activity,
                    SpecialVideoListActivity.class);
            intent.putExtra("videosetId", videoSet.getSet_id());
            activity.startActivity(intent);
        }
    }
}
