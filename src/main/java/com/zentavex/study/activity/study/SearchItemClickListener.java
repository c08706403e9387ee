/*
 * Opens the question detail screen for a tapped search result. It passes the click position and
 * the matching question, and starts the screen for a result that the fragment's onActivityResult
 * reads back.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultFragment fragment;

    SearchItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(),
                QuestionDetailActivity.class);
        intent.putExtra("position", position);
        // The click position is one ahead of the index into questions, so position 1 picks element
        // 0; the raw position is what gets sent.
        intent.putExtra("curQuestion", fragment.questions.get(position - 1));
        fragment.startActivityForResult(intent, 1);
    }
}
