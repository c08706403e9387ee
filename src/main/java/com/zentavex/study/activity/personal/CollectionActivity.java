/*
 * Shows the user's favorites in a two-page ViewPager, with favorite videos first and favorite
 * questions second. A radio group sends its changes to CollectionTabChangeListener. onCreate
 * builds the fragment list before the pager, because the adapter is created from that list.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.home.HomeFragmentPagerAdapter;
import com.zentavex.study.helper.OrientationSensor;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

/**
 * 收藏首页
 */
public class CollectionActivity extends FragmentActivity {
    private RadioGroup tabGroup;
    private FavoriteVideosFragment videosFragment;
    private FavoriteQuestionsFragment questionsFragment;
    private ArrayList<Fragment> fragments;
    /**
     * Has package access, so classes in this package can reach the pager without an accessor.
     */
    ViewPager viewPager;
    private ArrayList<QuestionDetail> questionList;
    private ArrayList<QuestionDetail> noteList;
    private OrientationSensor dataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persional_collection_activity);
        initFragments();
        initViewPager();
    }

    private void initFragments() {
        videosFragment = new FavoriteVideosFragment();
        questionsFragment = new FavoriteQuestionsFragment();
        fragments = new ArrayList<>();
        // The add order sets the page positions: position 0 is the videos fragment and position 1
        // is the questions fragment.
        fragments.add(videosFragment);
        fragments.add(questionsFragment);
        questionList = new ArrayList<>();
        noteList = new ArrayList<>();
    }

    private void initViewPager() {
        tabGroup = (RadioGroup) findViewById(R.id.collection_tab_rg);
        viewPager = (ViewPager) findViewById(R.id.collection_fragment_container);
        // The adapter receives the list built in initFragments, so initFragments must run first;
        // otherwise the list is still null here.
        viewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        tabGroup.setOnCheckedChangeListener(new CollectionTabChangeListener(this));
    }

    /**
     * Bound from the layout's onClick attribute; only the title bar's back image is
     * handled, and it closes the screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_titlebar_left_image:
                finish();
                break;
            default:
                break;
        }
    }
}
