/*
 * Supplies a view pager's pages from a fragment list given by the caller, with the page count
 * equal to that list's size.
 */
package com.zentavex.study.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    /**
     * Leaves fragments unset; only the two-argument constructor gives getItem and getCount a list
     * to read.
     */
    public HomeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the same fragment instance for a position each time, and the position must be
        // inside the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

}
