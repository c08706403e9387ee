/*
 * Opens the question detail screen for the tapped row of a picture record detail list. It passes
 * that position's entry from activity.questions as "curQuestion" and starts the screen for a
 * result on the activity.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.study.QuestionDetailActivity;

class PictureRecordItemClickListener implements AdapterView.OnItemClickListener {
	final PictureRecordDetailActivity activity;
	PictureRecordItemClickListener(PictureRecordDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, QuestionDetailActivity.class);
		intent.putExtra("curQuestion", activity.questions.get(position));
		activity.startActivityForResult(intent, 1);
	}
}
