/*
 * Moves StudentFragment's pager to the page of the newly checked tab. Guests who pick tab 1 or 2
 * are sent to LoginActivity for a result instead.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.helper.StudyUtil;

class TabCheckedListener implements
            RadioGroup.OnCheckedChangeListener {

    final StudentFragment studentFragment;
    final RadioButton button;

    TabCheckedListener(final StudentFragment studentFragment,
            final RadioButton button) {
        super();
        this.studentFragment = studentFragment;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = null;
        // A tab's index in tabButtons is its page number, so checking the second button moves the
        // pager to page 1.
        for (int i = 0; i < studentFragment.tabButtons.size(); i++) {
            rb = studentFragment.tabButtons.get(i);
            if (rb.getId() == checkedId) {
                // Guests may stay only on tab 0. The request code records which tab to open after
                // login.
                if (StudyUtil.isGuest(studentFragment.getActivity()) && i > 0) {
                    Intent intent = new Intent(studentFragment
                            .getActivity(),
                            LoginActivity.class);
                    if (i == 1) {

                        studentFragment.startActivityForResult(intent, StudentFragment.REQUEST_TAB_ASK_MY);
                    } else if (i == 2) {

                        studentFragment.startActivityForResult(intent, StudentFragment.REQUEST_TAB_ANSWER_MY);
                    }
                    // Checking the first tab again fires this listener with index 0, which only
                    // moves the pager to page 0 and needs no login.
                    button.setChecked(true);
                    return;
                }
                studentFragment.viewPager.setCurrentItem(i, true);
            }
        }
    }
}
