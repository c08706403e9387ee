package com.zentavex.study.activity.student;

import android.widget.RadioGroup;

import com.zentavex.iaskujuniormath.R;

/**
 * Ask / answer switch of StatStudentActivity: type 1 ranks by asks, type 2 by answers.
 */
class OrderTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final StatStudentActivity activity;

    OrderTabCheckedListener(final StatStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any tab other than the first counts as answers, so a third tab would also send type 2.
        activity.type = checkedId == R.id.tab_rg_first ? 1 : 2;
        activity.refreshData();
    }
}
