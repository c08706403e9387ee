/*
 * Hosts two pages in a ViewPager, a map tab at index 0 and a TeacherListFragment at index 1, under
 * a title bar whose right image switches between them through TabToggleClickListener. listMode,
 * titleBar and viewPager are package fields so that listener can read and change them. New page
 * instances are made each time the view is created, held in tabFragments and served by
 * HomeFragmentPagerAdapter.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.home.HomeFragmentPagerAdapter;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class TeacherTabsFragment extends BaseFragment {
    private View rootView;

    private ArrayList<Fragment> tabFragments;
    private TeacherMapTabFragment mapTab;
    private TeacherListFragment listTab;
    TitleBarView titleBar;
    ViewPager viewPager;

    /**
     * Starts true to match the teacher_list icon set in initViews; the listener flips both
     * together.
     */
    boolean listMode = true;
    private View.OnClickListener toggleListener = new TabToggleClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.teacher_fragments, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = UIUtil.find(rootView, R.id.titlebar);
        titleBar.setCenterText(R.string.search_teacher);
        titleBar.setRightImg(R.drawable.teacher_list, toggleListener);
        titleBar.disableLeftImageView();

        mapTab = new TeacherMapTabFragment();
        listTab = new TeacherListFragment();
        tabFragments = new ArrayList<>();
        tabFragments.add(mapTab);
        tabFragments.add(listTab);

        viewPager = UIUtil.find(rootView, R.id.teacher_fragment_container);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager(), tabFragments));
    }
}
