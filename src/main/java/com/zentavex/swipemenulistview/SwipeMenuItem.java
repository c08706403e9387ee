package com.zentavex.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: background, icon and width in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    Drawable background;
    Drawable icon;
    /**
     * The button's width in the menu row, in pixels.
     */
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** A drawable or color resource. */
    public void setBackground(int resId) {
        // A color resource gives a plain color drawable.
        background = context.getResources().getDrawable(resId);
    }

    public void setIcon(int resId) {
        icon = context.getResources().getDrawable(resId);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
