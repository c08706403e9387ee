/*
 * Opens the rush ask list when the quick-answer card is clicked, but only once at least one ask
 * has loaded; the analytics event is logged on every click.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.helper.AnalyticsHelper;

class RushClickListener implements View.OnClickListener {

    final HomeTabFragment fragment;

    RushClickListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.onEvent(fragment.getActivity(), "event_first_answer_question_list");
        if (fragment.askList != null && fragment.askList.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), RushActivity.class);
            fragment.getActivity().startActivity(intent);
        }

    }

}
