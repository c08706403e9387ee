package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.Subject;

/**
 * Picking a subject in the popup marks it, shows it in the title bar and reloads the asks of that
 * subject from the newest (the first entry, 全部, is every subject).
 */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final RushActivity activity;
    final RushActivity.SubjectAdapter adapter;

    SubjectItemClickListener(RushActivity a, RushActivity.SubjectAdapter subjectAdapter) {
        activity = a;
        adapter = subjectAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Subject subject = activity.subjects.get(position);
        // The adapter marks this subject as selected when it redraws.
        adapter.selected = subject;
        adapter.notifyDataSetChanged();
        activity.subjectDialog.dismiss();
        activity.showSubjectName(subject);
        // The new subject id goes with the next request. timePoint 0 makes the callback replace
        // the old subject's list instead of appending to it.
        activity.subjectId = subject.getId();
        activity.timePoint = 0;
        activity.loadAskList();
    }
}
