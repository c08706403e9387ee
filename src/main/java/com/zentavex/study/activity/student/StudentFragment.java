/*
 * Hosts the student screen: a title bar with an ask button, and three tabs tied to a ViewPager
 * holding public questions, the user's asks and the user's answers. TabCheckedListener and
 * PageChangeListener keep the radio buttons and pager in step, each driving the other by index.
 * Tourist-login users cannot swipe and are sent to login when they pick tab 1 or 2.
 * onActivityResult then opens the chosen tab or the ask editor once the login flag is set.
 */
package com.zentavex.study.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseVisibleFragment;
import com.zentavex.study.widget.CustomViewPager;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;

/**
 * Fragment displayed for student role.
 */
public class StudentFragment extends BaseVisibleFragment {

    /**
     * Request codes for the login screen. Each one tells onActivityResult where to go after login.
     */
    public static final int REQUEST_CREATE_ASK = 6;
    public static final int REQUEST_TAB_ASK_MY = 7;
    public static final int REQUEST_TAB_ANSWER_MY = 8;

    CustomViewPager viewPager;
    private RadioGroup tabGroup;
    /**
     * Tab buttons in page order, so index i in this list matches pager page i.
     */
    ArrayList<RadioButton> tabButtons;

    /**
     * Created only when null, so the page fragments are not rebuilt if initPager runs again.
     */
    private ArrayList<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.student_fragment, container, false);
            setupTitleBar();
            initTabs();
        }

        // cache the rootView to prevent view recreating
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    private void setupTitleBar() {
        initTitleBar(R.string.student);
        titleBar.disableLeftImageView();
        titleBar.addRightTextView(getString(R.string.ask), 0,
                new AskButtonClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Only RESULT_OK is handled. After a cancelled tab login, TabCheckedListener has already
        // checked the first tab again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CREATE_ASK:
                    // Each case also requires the KEY_IS_LOGIN flag before it acts.
                    if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        startActivity(new Intent(getActivity(),
                                AskEditActivity.class));
                    }
                    break;
                case REQUEST_TAB_ASK_MY:
                    if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        // Page 1 holds the user's asks and page 2 the user's answers, in the order
                        // of the fragments list.
                        viewPager.setCurrentItem(1, true);
                    }
                    break;
                case REQUEST_TAB_ANSWER_MY:
                    if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                        viewPager.setCurrentItem(2, true);
                    }
                    break;
            }
        }
    }

    private void initTabs() {
        viewPager = UIUtil.find(rootView, R.id.viewpager);

        tabGroup = UIUtil.find(rootView, R.id.tab_group);
        RadioButton tabAskAll = UIUtil.find(rootView, R.id.tab_ask_all);
        RadioButton tabAskMy = UIUtil.find(rootView, R.id.tab_ask_my);
        RadioButton tabAnswerMy = UIUtil.find(rootView, R.id.tab_answer_my);
        tabButtons = new ArrayList<RadioButton>();
        tabButtons.add(tabAskAll);
        tabButtons.add(tabAskMy);
        tabButtons.add(tabAnswerMy);

        // tabAskAll is given to the listener as the tab to fall back to when a guest picks another
        // tab.
        tabGroup.setOnCheckedChangeListener(
                new TabCheckedListener(this, tabAskAll));

        initPager();
    }

    @Override
    public void onResume() {
        // 如果是游客登录点击我的提问和我的回答模块要跳转到登录页面，登录成功后跳转至对应的fragment
        if (app.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN)) {
            viewPager.setCanScroll(false);
        } else {
            viewPager.setCanScroll(true);
        }

        super.onResume();
    }

    private void initPager() {
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
            fragments.add(new PublicQuestionFragment());
            fragments.add(new MyAskFragment());
            fragments.add(new MyAnswerFragment());
        }

        StudentPagerAdapter adapter = new StudentPagerAdapter(
                getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Set before the first tab is checked. Each page change checks the matching tab, which
        // fires TabCheckedListener again.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // 默认操作第一个tab
        tabButtons.get(0).setChecked(true);

        adapter.notifyDataSetChanged();
    }

    // 设置ViewPager的滑动事件
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            LogUtil.d("dana: onPageScrollStateChanged");
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LogUtil.d("dana: onPageScrolled");
        }

        @Override
        public void onPageSelected(int position) {
            LogUtil.d("dana: onPageSelected ===" + position);
            // Checking the tab makes TabCheckedListener call setCurrentItem with the same index.
            // The pager is already on that page, so the two listeners do not loop.
            tabButtons.get(position).setChecked(true);
        }
    }
}
