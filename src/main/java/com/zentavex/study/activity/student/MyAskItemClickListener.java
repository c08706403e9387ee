/*
 * Opens AskDetailActivity for the tapped ask in MyAskFragment's list, after logging an analytics
 * event.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.helper.AnalyticsHelper;

class MyAskItemClickListener implements AdapterView.OnItemClickListener {

    final MyAskFragment fragment;

    MyAskItemClickListener(final MyAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        AnalyticsHelper.onEvent(fragment.getActivity(),
                "event_answer_question_my_question_item");
        Intent intent = new Intent(fragment.getActivity(),
                AskDetailActivity.class);
        // Positions from the list run one higher than askDetails indices, so position 1 maps to
        // askDetails index 0.
        intent.putExtra("askDetail",
                fragment.askDetails.get(position - 1));
        fragment.startActivityForResult(intent, 0);
    }
}
