package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * Clicks on both lists of the player screen. A knowledge point of the first tab loads its
 * questions with video on the second tab (the first one plays); a question of the second tab
 * plays (its list's first row is the pull-to-refresh header).
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {

    final HomeVideoTreePlayActivity activity;

    ItemClickHandler(HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == activity.knowledgeListView) {
            activity.knowledgeAdapter.setCurrentIndex(position);
            activity.knowledgeAdapter.notifyDataSetChanged();
            activity.knowledgeId = activity.knowledgeItems.get(position).getKnowledge().getId();
            // A new knowledge point starts again at page 1, with the first question selected.
            activity.pageNum = 1;
            activity.selectedIndex = 0;
            activity.questionAdapter.setCurrentIndex(0);
            // The old questions are cleared and playback is stopped before the new point's page
            // loads.
            activity.questions.clear();
            activity.questionAdapter.notifyDataSetChanged();
            activity.videoView.stopPlayback();
            // Clicking the tab switches the view to the question list.
            activity.commentTabText.performClick();
            activity.AsynGainData();
        } else {
            // Minus one skips the pull-to-refresh header row.
            activity.playSubjectFormPostion(position - 1);
        }
    }
}
