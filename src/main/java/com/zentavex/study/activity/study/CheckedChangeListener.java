package com.zentavex.study.activity.study;

import android.widget.RadioGroup;

import com.zentavex.iaskujuniormath.R;

/**
 * The first tab shows the video page, the second the question page.
 */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SearchActivity activity;

    CheckedChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the second tab, including none (-1), shows page 0.
        activity.viewPager.setCurrentItem(checkedId == R.id.tab_rg_second ? 1 : 0);
    }
}
