/*
 * Opens the detail screen for a tapped public question and logs an analytics event for the tap.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.helper.AnalyticsHelper;

class PublicQuestionItemClickListener implements AdapterView.OnItemClickListener {
    final PublicQuestionFragment fragment;

    PublicQuestionItemClickListener(PublicQuestionFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        AnalyticsHelper.onEvent(fragment.getActivity(), "event_answer_question_public_question_item");

        Intent intent = new Intent(fragment.getActivity(), AskDetailActivity.class);
        // the list position counts the pull-to-refresh header
        intent.putExtra("askDetail", fragment.askDetails.get(i - 1));
        // The activity is started from the fragment, so the result with request code 0 is
        // delivered to the fragment.
        fragment.startActivityForResult(intent, 0);
    }
}
