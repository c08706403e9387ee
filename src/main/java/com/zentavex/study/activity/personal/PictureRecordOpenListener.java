/*
 * Hands the record at the tapped position to the detail screen under the key
 * PictureRecordActivity.picRecordKey.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the tapped photo-search record in PictureRecordDetailActivity. */
class PictureRecordOpenListener implements AdapterView.OnItemClickListener {
	final PictureRecordActivity activity;
	PictureRecordOpenListener(PictureRecordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PictureRecordDetailActivity.class);
		// position indexes activity.records directly, so the list must show the records in the
		// same order with no extra header rows above them.
		intent.putExtra(PictureRecordActivity.picRecordKey, activity.records.get(position));
		activity.startActivity(intent);
	}
}
