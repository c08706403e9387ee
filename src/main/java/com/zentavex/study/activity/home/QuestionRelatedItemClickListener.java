package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped question becomes the current one; the list's first row is the pull-to-refresh header.
 */
class QuestionRelatedItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionRelatedFragment fragment;

    QuestionRelatedItemClickListener(QuestionRelatedFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 1 holds questions.get(0), hence the minus one.
        fragment.selectItem(position - 1);
    }
}
