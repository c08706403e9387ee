/*
 * Consumes every group click on the knowledge list by returning true, so tapping a group header
 * does not toggle it.
 */
package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.ExpandableListView;

class KnowledgeGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final KnowledgeActivity activity;

    KnowledgeGroupClickListener(KnowledgeActivity a) {
        activity = a;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {

        return true;
    }
}
