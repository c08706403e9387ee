/*
 * Opens the question detail screen for a tapped search result, sending the tapped index and the
 * question at that index of the activity's current list.
 */
package com.zentavex.study.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.study.QuestionDetailActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final PicSearchActivity activity;

    ItemClickListener(PicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index,
                            long arg3) {
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("position", index);
        // The index goes out as given and comes back as the row to replace.
        intent.putExtra("curQuestion", activity.questions.get(index));
        // Started for a result so that PicSearchActivity.onActivityResult can write the edited
        // question back into the same row.
        activity.startActivityForResult(intent, 1);
    }
}
