/*
 * Blocks scrolling of the search list until its first results have loaded, by consuming move
 * touches while the fragment's dataLoaded flag is false.
 */
package com.zentavex.study.activity.study;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final SearchResultFragment fragment;

    SearchTouchListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Swallow move events until the first results have loaded
                if (!fragment.dataLoaded) {
                    consumed = true;
                }
            }
        }

        // Returning false lets every other touch, and all moves once data has loaded, reach the
        // list as usual.
        return consumed;
    }
}
