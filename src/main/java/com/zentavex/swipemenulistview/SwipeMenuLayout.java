/*
 * Lays out one list row as two children: the adapter's view filling the row's width, and a
 * horizontal strip of menu buttons placed just past the right edge. Scrolling the row to the left
 * by up to the strip's width uncovers the buttons; SwipeMenuListView drives this through swipeTo
 * and snap. A button tap closes the row and reports the position, menu and button index to the
 * list's click listener.
 */
package com.zentavex.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * One list row: the adapter's view, with the menu laid out just past its right edge. Scrolling
 * the row left uncovers the menu.
 */
class SwipeMenuLayout extends ViewGroup implements View.OnClickListener {

    final SwipeMenuListView list;
    final SwipeMenu menu;
    final LinearLayout menuView;
    View content;
    int position;

    SwipeMenuLayout(SwipeMenuListView list, View content, SwipeMenu menu) {
        super(list.getContext());
        this.list = list;
        this.menu = menu;
        this.content = content;
        menuView = new LinearLayout(getContext());
        // Padding is taken once, when the row is built.
        menuView.setPadding(menu.paddingLeft, menu.paddingTop, menu.paddingRight, menu.paddingBottom);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (SwipeMenuItem item : items) {
            ImageView button = new ImageView(getContext());
            button.setBackgroundDrawable(item.background);
            button.setImageDrawable(item.icon);
            button.setScaleType(ImageView.ScaleType.CENTER);
            // All buttons share this listener; onClick tells them apart by their index in
            // menuView.
            button.setOnClickListener(this);
            // Each button is item.width pixels wide and as tall as the row.
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        // The content must stay child 0; setContent reinserts at index 0 to keep that order.
        addView(content);
        addView(menuView);
    }

    void setContent(View view) {
        if (view != content) {
            removeView(content);
            addView(view, 0);
            content = view;
        }
    }

    /** Scrolls to x, kept between closed (0) and fully open. */
    void swipeTo(int x) {
        // With a 240-pixel menu, x = 300 scrolls to 240 and x = -20 to 0.
        scrollTo(Math.max(0, Math.min(x, menuView.getWidth())), 0);
    }

    /** Opens the menu fully if more than half of it shows, else closes it; true when open. */
    boolean snap() {
        // With a 240-pixel menu, scroll 130 exceeds 120 and opens the row; scroll 120 closes it.
        boolean open = getScrollX() > menuView.getWidth() / 2;
        scrollTo(open ? menuView.getWidth() : 0, 0);
        return open;
    }

    @Override
    public void onClick(View button) {
        // The row closes before the listener hears of the click.
        scrollTo(0, 0);
        if (list.menuItemClickListener != null) {
            list.menuItemClickListener.onMenuItemClick(position, menu, menuView.indexOfChild(button));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The content takes the full given width; its height follows its own layout params.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        // An unspecified width lets the strip take the sum of its button widths plus padding, at
        // the content's height.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        // Starts at the row's right edge, so it is off screen until the row scrolls left.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }
}
