/*
 * PagerAdapter that builds a centred 17sp TextView for each guide string. It uses the view itself
 * as the page key.
 */
package com.zentavex.study.activity.personal;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** One centred text page per guide tip. */
class NoviceGuidePagerAdapter extends PagerAdapter {
    final String[] pages;

    NoviceGuidePagerAdapter(String[] pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        page.setGravity(Gravity.CENTER);
        page.setTextSize(17);
        page.setText(pages[position]);
        // The pager expects instantiateItem to add the view to the container itself and return the
        // key it later passes to destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the same view instantiateItem added, since the key object is that view.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view as its key.
        return view == object;
    }
}
