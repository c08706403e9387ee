/*
 * Switches the tabs fragment between list and map modes from the title bar's right image. listMode
 * and the icon change together, and the pager moves to page 1 when list mode is turned off and to
 * page 0 when it is turned on, unless it is already there.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.zentavex.iaskujuniormath.R;

class TabToggleClickListener implements View.OnClickListener {
    final TeacherTabsFragment tabsFragment;

    TabToggleClickListener(TeacherTabsFragment tabsFragment) {
        this.tabsFragment = tabsFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_right_image:
            if (tabsFragment.listMode) {
                tabsFragment.listMode = false;
                tabsFragment.titleBar.setRightImg(R.drawable.teacher_map);

                if (tabsFragment.viewPager.getCurrentItem() == 0)
                    tabsFragment.viewPager.setCurrentItem(1);
            } else {
                tabsFragment.listMode = true;
                tabsFragment.titleBar.setRightImg(R.drawable.teacher_list);

                if (tabsFragment.viewPager.getCurrentItem() == 1)
                    tabsFragment.viewPager.setCurrentItem(0);
            }
            break;
        // Other view ids are ignored, so only the title bar image reacts.
        default:
            break;
        }
    }
}
