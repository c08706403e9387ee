/*
 * Selects a tapped row in SpecialVideoListActivity. It highlights the row in the adapter and makes
 * its VideoDetail the current detail, video, dynamic and user state that the player and favorite
 * actions use. Playback starts only when that video has a URL.
 */
package com.zentavex.study.activity.study;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.VideoDetail;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialVideoListActivity activity;

    VideoItemClickListener(SpecialVideoListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions are one ahead of indexes into videos, so position 1 selects element 0.
        activity.currentIndex = position - 1;
        activity.videoAdapter.setCurrentPosition(activity.currentIndex);
        activity.videoAdapter.notifyDataSetChanged();
        VideoDetail detail = activity.videos.get(activity.currentIndex);
        // A null entry keeps the previous current state, even though the highlight has already
        // moved.
        if (detail != null) {
            activity.currentDetail = detail;
            activity.currentVideo = detail.getVideo();
            activity.currentDynamic = detail.getDynamic();
            activity.currentUserRelated = detail.getUserRelated();
            if (activity.currentVideo != null
                    && activity.currentVideo.getVideo_url() != null) {
                activity.playVideo();
            }
        }
    }
}
