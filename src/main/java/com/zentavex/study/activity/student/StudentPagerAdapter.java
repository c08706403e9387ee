/*
 * Pager adapter over a fixed list: the page count and each page's fragment come straight from the
 * list passed in, in its order.
 */
package com.zentavex.study.activity.student;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class StudentPagerAdapter extends FragmentPagerAdapter {
    // 主要的 FragmentList
    private ArrayList<Fragment> fragments;

    /**
     * This constructor leaves fragments unset. Only the two-argument constructor gives getCount
     * and getItem a list to read.
     */
    public StudentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public StudentPagerAdapter(FragmentManager fm,
                         ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position that has no fragment yet, so the
        // list's instances are reused.
        return fragments.get(position);
    }
}
