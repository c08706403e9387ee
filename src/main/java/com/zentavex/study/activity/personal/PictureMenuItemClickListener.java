/*
 * Handles taps on a picture record's swipe menu. Index 0, the only item that
 * PictureRecordMenuCreator adds, deletes the record at that row's position; other indices do
 * nothing.
 */
package com.zentavex.study.activity.personal;

import com.zentavex.swipemenulistview.SwipeMenu;
import com.zentavex.swipemenulistview.SwipeMenuListView;

class PictureMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final PictureRecordActivity activity;
	PictureMenuItemClickListener(PictureRecordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch(index){
		case 0: activity.deleteRecord(position);
		}
	}
}
