/*
 * Opens QuestionActivity for the tapped second-level point, passing its id as the "knowledge_id"
 * extra that QuestionRelatedFragment reads.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * A second-level point opens its questions.
 */
class TwoChildClickListener implements ExpandableListView.OnChildClickListener {

    final KnowledgeActivityTwo activity;

    TwoChildClickListener(KnowledgeActivityTwo a) {
        activity = a;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(activity, QuestionActivity.class);
        // childDetails is keyed by group index, as TwoResponseListener fills it.
        intent.putExtra("knowledge_id", activity.childDetails.get(groupPosition).get(childPosition).getKnowledge().getId());
        activity.startActivity(intent);
        // True marks the click as handled.
        return true;
    }
}
