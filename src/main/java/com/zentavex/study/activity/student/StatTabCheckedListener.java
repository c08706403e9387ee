package com.zentavex.study.activity.student;

import android.widget.RadioGroup;

/**
 * Day / week / month tabs of StatStudentActivity: the tab's position is the page and, plus one, the
 * order sent to the server.
 */
class StatTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final StatStudentActivity activity;

    StatTabCheckedListener(final StatStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab's index among its siblings, so tabs must be the group's only children, in page
        // order.
        int position = group.indexOfChild(group.findViewById(checkedId));
        activity.statViewPager.setCurrentItem(position);
        // Reload only when the period changed.
        if (activity.order != position + 1) {
            activity.order = position + 1;
            activity.refreshData();
        }
    }
}
