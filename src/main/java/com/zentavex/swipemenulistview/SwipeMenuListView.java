/*
 * Turns horizontal drags on list rows into scrolling of their SwipeMenuLayout, while vertical
 * moves go to the ListView as usual. setAdapter wraps every adapter so that each row is a
 * SwipeMenuLayout. trackSwipe sees each gesture through both onInterceptTouchEvent and
 * onTouchEvent, remembers the touched row on down, takes over once the move is clearly sideways,
 * and snaps the row open or shut on release. The row left open is kept in openRow and closed by
 * the next touch on any other spot.
 */
package com.zentavex.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped left to uncover a menu made by the SwipeMenuCreator; a tap
 * on a menu button is reported to the OnMenuItemClickListener. One row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener menuItemClickListener;
    /**
     * The distance a finger must travel before a move counts as a swipe.
     */
    private final int touchSlop;
    private float downX, downY;
    private int startScroll;
    private boolean swiping;
    private SwipeMenuLayout touchedRow, openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuAdapter(this, adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on a sideways move takes the gesture away from the row's children.
        return trackSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return trackSwipe(ev) || super.onTouchEvent(ev);
    }

    /** Follows a sideways drag on a row; true while the gesture belongs to the swipe. */
    private boolean trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // pointToPosition returns -1 off the rows, which gives a negative index, so getChildAt
            // yields null and no row is tracked.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchedRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            // A touch anywhere but the open row closes that row, even a touch on no row.
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
            // The down is never consumed here, so the list still handles the press as usual.
            return false;
        case MotionEvent.ACTION_MOVE:
            float dx = downX - ev.getX();
            // Takes over only when the horizontal move exceeds both the touch slop and the
            // vertical move.
            if (!swiping && touchedRow != null && Math.abs(dx) > touchSlop
                    && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                // Measuring from here stops the row jumping by the slop distance.
                downX = ev.getX();
                startScroll = touchedRow.getScrollX();
                // the list forgets the press so no item click or long press follows
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (swiping) {
                // A finger moving left makes the difference positive: from a closed row, 50 pixels
                // left gives swipeTo(50).
                touchedRow.swipeTo(startScroll + (int) (downX - ev.getX()));
            }
            return swiping;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (!swiping) {
                return false;
            }
            swiping = false;
            // snap reports whether the row ended open, and only then is it kept as openRow.
            openRow = touchedRow.snap() ? touchedRow : null;
            return true;
        default:
            // Other actions, such as second pointers, are consumed only during a swipe.
            return swiping;
        }
    }
}
