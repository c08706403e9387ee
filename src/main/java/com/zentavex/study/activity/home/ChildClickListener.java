/*
 * Forwards a tap on a third-level row to the adapter's tree-click listener. It passes the outer
 * group and child positions captured when the nested list was built, plus the position the nested
 * list reports.
 */
package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final KnowledgeExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;

    ChildClickListener(KnowledgeExpandableAdapter a, int g, int c) {
        adapter = a;
        groupPosition = g;
        childPosition = c;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int innerGroupPosition,
            int innerChildPosition, long id) {
        // With no listener registered the tap is dropped.
        if (adapter.listener != null) {
            adapter.listener.onClickPosition(groupPosition, childPosition, innerChildPosition);
        }
        // Returning false leaves the nested list's default click handling in place.
        return false;
    }
}
