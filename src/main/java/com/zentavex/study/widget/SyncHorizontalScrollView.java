/*
 * Keeps two arrow images in step with the horizontal scroll position. After setContentAndArrows
 * stores the content row and the arrows, every layout pass and every scroll change recomputes
 * which arrows to show.
 */
package com.zentavex.study.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of tabs with a left and a right arrow: each arrow shows only while there is
 * more content to scroll to on its side.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout content;
    private ImageView leftArrow, rightArrow;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentAndArrows(LinearLayout content, ImageView leftArrow, ImageView rightArrow,
            Activity activity) {
        this.content = content;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        updateArrows();
    }

    private void updateArrows() {
        // Before setContentAndArrows runs there are no arrows yet, so layout and scroll calls
        // return early.
        if (content == null) {
            return;
        }
        int scrollX = getScrollX();
        leftArrow.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        // Example: content 900 px wide, view 300 px, scrollX 600; 600 + 300 is not below 900, so
        // the right arrow hides at the end.
        rightArrow.setVisibility(scrollX + getWidth() < content.getWidth() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateArrows();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateArrows();
    }
}
