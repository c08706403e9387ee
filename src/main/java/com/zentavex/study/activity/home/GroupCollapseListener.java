/*
 * Shrinks a nested expandable list back to the height of one second-level row when its group
 * collapses. This undoes the height GroupExpandListener sets on expand, so the outer row stops
 * reserving room for the hidden children.
 */
package com.zentavex.study.activity.home;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zentavex.iaskujuniormath.R;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    final KnowledgeExpandableAdapter adapter;
    final ExpandableListView listView;

    GroupCollapseListener(KnowledgeExpandableAdapter a, ExpandableListView l) {
        adapter = a;
        listView = l;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Uses the same height that getExpandableListView gives a freshly built nested list.
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) adapter.context.getResources()
                .getDimension(R.dimen.second_item_height));
        listView.setLayoutParams(params);
    }
}
