package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.student.AskDetailActivity;

/**
 * Opens the tapped ask for answering (the list's first row is the pull-to-refresh header); the
 * answer count or accepted state comes back through RushActivity.onActivityResult.
 */
class RushItemClickListener implements AdapterView.OnItemClickListener {

    final RushActivity activity;

    RushItemClickListener(RushActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AskDetailActivity.class);
        // Row 0 is the header, so row n maps to askDetails index n - 1.
        intent.putExtra("askDetail", activity.askDetails.get(position - 1));
        // Request code 0; RushActivity.onActivityResult reads the changed ask back.
        activity.startActivityForResult(intent, 0);
    }
}
