package com.zentavex.swipemenulistview;

/**
 * Fills the swipe menu of one list row.
 */
public interface SwipeMenuCreator {
    /**
     * Called once per new row view, not for each position.
     */
    void create(SwipeMenu menu);
}
