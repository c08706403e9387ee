package com.zentavex.study.activity.student;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskujuniormath.R;

/**
 * Shared by the three grids of StudentScheduleActivity; the grid that was clicked says which choice
 * changes. An id is its position in the grid (StringFormatUtil.getGradeById and its siblings).
 */
class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

    final StudentScheduleActivity activity;

    ScheduleItemClickListener(final StudentScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks from any other grid change nothing.
        switch (parent.getId()) {
        case R.id.grade_gridview:
            // The position is stored as the id itself, so the grid's item order must match the id
            // order used elsewhere.
            activity.gradeId = position;
            activity.gradeAdapter.setSelected(position);
            break;
        case R.id.subject_gridview:
            activity.subjectId = position;
            activity.subjectAdapter.setSelected(position);
            break;
        case R.id.state_gridview:
            activity.stateId = position;
            activity.stateAdapter.setSelected(position);
            break;
        }
    }
}
