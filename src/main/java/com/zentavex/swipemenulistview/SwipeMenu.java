/*
 * Holds the buttons and padding of one row's swipe menu, as filled in by a SwipeMenuCreator before
 * SwipeMenuLayout builds its views from it.
 */
package com.zentavex.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons shown beside a row when it is swiped left, and the padding around them.
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();
    /**
     * Read only once, by the SwipeMenuLayout constructor, so changes made later do not reach a row
     * already built.
     */
    int paddingLeft, paddingTop, paddingRight, paddingBottom;

    SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the backing list itself, so items added through it count as menu items too.
        return items;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }
}
