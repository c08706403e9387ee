/*
 * Opens the question screen when a nested list's header is tapped and the second-level item behind
 * it has no children of its own. That item's knowledge id is passed as the "knowledge_id" extra.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final KnowledgeExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;

    GroupClickListener(KnowledgeExpandableAdapter a, int g, int c) {
        adapter = a;
        groupPosition = g;
        childPosition = c;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPos, long id) {
        // Reads the captured outer positions rather than groupPos, because the nested list is
        // built from a one-element list holding only this item.
        if (adapter.items.get(groupPosition).getChild().get(childPosition) != null
                && adapter.items.get(groupPosition).getChild().get(childPosition).getChild().size() == 0) {
            final Intent intent = new Intent(adapter.context, QuestionActivity.class);
            intent.putExtra("knowledge_id", adapter.items.get(groupPosition).getChild()
                    .get(childPosition).getKnowledge().getId());
            adapter.context.startActivity(intent);
        }
        // Returning false lets the nested list still expand or collapse its group as usual.
        return false;
    }
}
