/*
 * Shows a four-page swipeable guide with a row of dot indicators and a join button. initViews
 * inflates the pages and wires up the pager and the button, and initDots then binds one dot per
 * page, so the two must run in that order. Each page change moves the single disabled dot to the
 * selected page. The join button marks the guide as seen and goes on to MainActivity or
 * LoginActivity, ending this screen.
 */
package com.zentavex.study.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面Activity
 */
public class WelcomeActivity extends BaseActivity {
    private static final int FIRST_PAGE = 1;
    /**
     * Pages are inflated once and kept for the adapter's lifetime, so a page view is reused rather
     * than re-inflated when the pager detaches and reattaches it.
     */
    private List<View> pageViews;
    /**
     * Parallel to pageViews; the disabled dot marks the page on screen, and currentPage holds its
     * index.
     */
    private ImageView[] dotViews;
    private ImageView joinButton;
    private int currentPage;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        initViews();
        initDots();
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        joinButton = (ImageView) findViewById(R.id.welcome_join_in);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(R.layout.welcome_one, null));
        pageViews.add(inflater.inflate(R.layout.welcome_two, null));
        pageViews.add(inflater.inflate(R.layout.welcome_three, null));
        pageViews.add(inflater.inflate(R.layout.welcome_four, null));
        viewPager.setAdapter(new GuidePagerAdapter(pageViews));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        joinButton.setOnClickListener(new WelcomeClickListener(this));
    }

    private void initDots() {
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.welcome_dots);
        dotViews = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            // The welcome_dots layout must have at least as many children as there are pages, each
            // one an ImageView, or the cast or the setEnabled call fails.
            dotViews[i] = (ImageView) dotLayout.getChildAt(i);
            dotViews[i].setEnabled(true);
        }
        currentPage = 0;
        dotViews[currentPage].setEnabled(false);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int i, float v, int i1) {
        }

        public void onPageSelected(int i) {
            setCurrentDot(i);
        }

        public void onPageScrollStateChanged(int i) {
        }
    }

    private void setCurrentDot(int i) {
        // Ignores out-of-range indices and reselection of the current page. Example: moving from
        // page 0 to page 2 disables dot 2, re-enables dot 0 and stores 2.
        if (i < 0 || i > pageViews.size() - 1 || currentPage == i) {
            return;
        }
        dotViews[i].setEnabled(false);
        dotViews[currentPage].setEnabled(true);
        currentPage = i;
    }

    final void goToMain() {
        // Setting this flag makes StartRunnable skip the guide on later launches.
        app.setShareValues(PrefKeys.KEY_FIRST_LOGIN, true);
        Intent intent = new Intent();
        if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
            intent.setClass(WelcomeActivity.this, MainActivity.class);
        } else {
            intent.setClass(WelcomeActivity.this, LoginActivity.class);
            intent.putExtra("From", 1);
        }
        startActivity(intent);
        finish();
    }

    public class GuidePagerAdapter extends PagerAdapter {

        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Adds the stored view and returns that same view as the page key, which is why
            // isViewFromObject can compare by identity.
            view.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
