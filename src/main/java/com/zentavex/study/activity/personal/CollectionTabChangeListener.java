/*
 * Keeps CollectionActivity's view pager in step with its tab bar whenever the checked tab changes.
 */
package com.zentavex.study.activity.personal;

import android.widget.RadioGroup;

import com.zentavex.iaskujuniormath.R;

/** The first tab shows page 0 (FavoriteVideosFragment), the second page 1 (FavoriteQuestionsFragment). */
class CollectionTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CollectionActivity activity;

    CollectionTabChangeListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the first tab selects page 1, so the bar is expected to hold
        // exactly two tabs.
        activity.viewPager.setCurrentItem(checkedId == R.id.collection_tab_first ? 0 : 1);
    }
}
