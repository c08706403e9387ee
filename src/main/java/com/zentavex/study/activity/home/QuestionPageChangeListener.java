package com.zentavex.study.activity.home;

import android.support.v4.view.ViewPager;

/**
 * Keeps the two tabs in step with a swiped page: 0 is the related list, 1 the detail.
 */
class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {

    final QuestionActivity activity;

    QuestionPageChangeListener(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void onPageSelected(int position) {
        // Any page other than 0 counts as the detail tab, so a third page would select it too.
        if (position == 0) {
            activity.selectRelatedTab();
        } else {
            activity.selectDetailTab();
        }
    }

    /**
     * Only the settled page matters; scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
