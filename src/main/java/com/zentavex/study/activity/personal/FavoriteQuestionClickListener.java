/*
 * Opens QuestionDetailActivity for the tapped favourite question, passing that question as the
 * curQuestion extra.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.study.QuestionDetailActivity;

/** Opens the tapped favourite question; row 0 is the pull-to-refresh header. */
class FavoriteQuestionClickListener implements AdapterView.OnItemClickListener {
    final FavoriteQuestionsFragment fragment;

    FavoriteQuestionClickListener(FavoriteQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
        // The header offset maps list positions onto the questions list: tapping position 3 passes
        // questions[2].
        intent.putExtra("curQuestion", fragment.questions.get(position - 1));
        fragment.startActivity(intent);
    }
}
