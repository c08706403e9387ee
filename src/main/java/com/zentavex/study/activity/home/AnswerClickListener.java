/*
 * Handles clicks on the quick-answer button. It logs an analytics event, then opens the ask detail
 * screen for the ask at askIndex. AskListCallback resets askIndex to 0, so the screen matches the
 * ask the card shows.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.helper.AnalyticsHelper;

class AnswerClickListener implements View.OnClickListener {

    final HomeTabFragment fragment;

    AnswerClickListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.onEvent(fragment.getActivity(), "event_first_answer_question");
        // Nothing opens until the first ask list has arrived, but the event is logged either way.
        if (fragment.askList != null && fragment.askList.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), AskDetailActivity.class);
            intent.putExtra("askDetail", fragment.askList.get(fragment.askIndex));
            intent.putExtra("what", 1);
            fragment.getActivity().startActivity(intent);
        }

    }
}
