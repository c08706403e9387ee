/*
 * Builds each row's swipe menu with a single delete item, so its index is 0, the case
 * PictureMenuItemClickListener handles. The width is 90 dp converted to pixels for the screen
 * density. The menu is padded by activity.margin on every side but the right.
 */
package com.zentavex.study.activity.personal;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.swipemenulistview.SwipeMenu;
import com.zentavex.swipemenulistview.SwipeMenuCreator;
import com.zentavex.swipemenulistview.SwipeMenuItem;
import com.tools.util.UIUtil;

class PictureRecordMenuCreator implements SwipeMenuCreator {
	final PictureRecordActivity activity;
	PictureRecordMenuCreator(PictureRecordActivity activity){
		this.activity = activity;
	}
	@Override
	public void create(SwipeMenu menu) {
	
		
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(R.color.pic_delete_bg_red);
		deleteItem.setWidth(UIUtil.dip2px(activity.getApplicationContext(), 90));
		deleteItem.setIcon(R.drawable.pic_record_delete);
		menu.addMenuItem(deleteItem);
		menu.setPadding(activity.margin, activity.margin, 0, activity.margin);
	}
}
