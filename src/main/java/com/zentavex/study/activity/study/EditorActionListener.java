/*
 * Turns the keyboard's search action into a search on SearchActivity; returning true consumes that
 * action, and any other action returns false so default handling runs.
 */
package com.zentavex.study.activity.study;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key starts the search.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    EditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.startSearch();
            return true;
        }
        return false;
    }
}
