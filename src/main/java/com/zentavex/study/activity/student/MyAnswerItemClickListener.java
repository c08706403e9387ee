/*
 * Opens the detail screen for a tapped row of a MyAnswerFragment and logs an analytics event for
 * the tap.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.helper.AnalyticsHelper;

class MyAnswerItemClickListener implements AdapterView.OnItemClickListener {
    final MyAnswerFragment fragment;

    MyAnswerItemClickListener(MyAnswerFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Logged once per tap, before the detail screen starts.
        AnalyticsHelper.onEvent(fragment.getActivity(), "event_answer_question_my_answer_item");

        Intent intent = new Intent(fragment.getActivity(), AskDetailActivity.class);
        // the list position counts the pull-to-refresh header
        intent.putExtra("askDetail", fragment.askDetails.get(i - 1));
        // The activity is started from the fragment, so the result with request code 0 goes back
        // to the fragment rather than only to the activity.
        fragment.startActivityForResult(intent, 0);
    }
}
