package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped question for result; the position counts the header row and is sent back
 * unchanged, so the question is at position - 1.
 */
class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final PaperQuestionsActivity activity;

    QuestionItemClickListener(PaperQuestionsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        // The raw position is sent, header row included, so the result can be matched to its row.
        intent.putExtra("position", position);
        // List position 1 is questions index 0.
        intent.putExtra("curQuestion", activity.questions.get(position - 1));
        // Request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
