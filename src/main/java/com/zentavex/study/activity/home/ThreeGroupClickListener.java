package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Consumes the click, so a first-level group of the always expanded tree never collapses.
 */
class ThreeGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final KnowledgeActivityThree activity;

    ThreeGroupClickListener(KnowledgeActivityThree a) {
        activity = a;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click handled, so ExpandableListView skips its own collapse.
        // ThreeResponseListener expands every group once.
        return true;
    }
}
