package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the questions of the tapped paper; the pull-to-refresh header shifts positions by one.
 */
class PaperItemClickListener implements AdapterView.OnItemClickListener {
    final PaperActivity activity;

    PaperItemClickListener(PaperActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PaperQuestionsActivity.class);
        // Position 1 maps to papers index 0, e.g. position 3 opens the third paper.
        intent.putExtra("curPaper", activity.papers.get(position - 1));
        activity.startActivity(intent);
    }
}
