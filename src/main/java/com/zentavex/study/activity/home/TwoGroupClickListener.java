/*
 * Handles group taps on KnowledgeActivityTwo's list: a group whose child list is empty starts
 * QuestionActivity with the group's own knowledge id.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * A group without children opens its questions; any group still toggles open or closed.
 */
class TwoGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final KnowledgeActivityTwo activity;

    TwoGroupClickListener(KnowledgeActivityTwo a) {
        activity = a;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Expects childDetails to have a key for this group index; TwoResponseListener adds it
        // together with each group.
        if (activity.childDetails.get(groupPosition).size() == 0) {
            Intent intent = new Intent(activity, QuestionActivity.class);
            intent.putExtra("knowledge_id", activity.knowledgeDetails.get(groupPosition).getKnowledge().getId());
            activity.startActivity(intent);
        }
        // False leaves the list's own expand or collapse in place.
        return false;
    }
}
