/*
 * Resizes a nested expandable list when its group expands. The new height fits the header row plus
 * one third-level row for each child of the captured item.
 */
package com.zentavex.study.activity.home;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.KnowledgeDetail;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final KnowledgeExpandableAdapter adapter;
    final KnowledgeDetail detail;
    final ExpandableListView listView;

    GroupExpandListener(KnowledgeExpandableAdapter a, KnowledgeDetail d, ExpandableListView l) {
        adapter = a;
        detail = d;
        listView = l;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // For example, with 3 children, a third-level height of 40px and a second-level height of
        // 50px, the height becomes 3*40+50 = 170px. Each dimension is cast to int before the
        // arithmetic, so fractions are dropped.
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (detail.getChild().size() * ((int) adapter.context.getResources().getDimension(
                        R.dimen.third_item_height)))
                        + (int) adapter.context.getResources().getDimension(
                        R.dimen.second_item_height));
        listView.setLayoutParams(params);
    }
}
