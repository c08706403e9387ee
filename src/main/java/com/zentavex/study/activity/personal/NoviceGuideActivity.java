/*
 * Shows the beginner's guide as a swipeable ViewPager, with one page per string in the
 * novice_guide_pages array.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;

/** The beginner's guide: one page per tip, swiped through. */
public class NoviceGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_novice_guide_layout);
        initTitleBar(R.string.setting_guide);
        titleBar.link(this);
        ViewPager pager = UIUtil.find(this, R.id.guide_pager);
        // The page count equals the array length, so adding a string to the array adds a page.
        pager.setAdapter(new NoviceGuidePagerAdapter(getResources().getStringArray(R.array.novice_guide_pages)));
    }
}
