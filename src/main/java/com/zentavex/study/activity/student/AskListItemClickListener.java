/*
 * Opens the detail screen for a tapped row of an AskListFragment, passing that row's AskDetail.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AskListItemClickListener implements AdapterView.OnItemClickListener {
    final AskListFragment fragment;

    AskListItemClickListener(AskListFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), AskDetailActivity.class);
        // the list position counts the pull-to-refresh header
        intent.putExtra("askDetail", fragment.askDetails.get(i - 1));
        // The activity is started from the fragment rather than its activity, so the result with
        // request code 0 is delivered to the fragment.
        fragment.startActivityForResult(intent, 0);
    }
}
