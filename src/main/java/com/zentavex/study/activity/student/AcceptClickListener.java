/*
 * Click handler for an answer's accept button. It logs the accept event, then asks the adapter to
 * accept the answer it was built with. The adapter's context must be an AskDetailActivity.
 */
package com.zentavex.study.activity.student;

import android.view.View;

import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.model.AnswerDetail;

class AcceptClickListener implements View.OnClickListener {

    final AnswerListAdapter adapter;
    final AnswerDetail answer;

    AcceptClickListener(final AnswerListAdapter adapter,
            final AnswerDetail answer) {
        super();
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.onEvent((AskDetailActivity) adapter.context,
                "event_answer_question_accept");
        adapter.acceptAnswer(answer);
    }
}
