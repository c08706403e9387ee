/*
 * Lists locally saved photo-search records in a swipe-menu list, with swipe actions wired through
 * PictureRecordMenuCreator and PictureMenuItemClickListener. onCreate must load the records before
 * initViews, because the adapter and the empty-state check read the records list. The menu and
 * listeners are attached afterwards to the list view that initViews finds. deleteRecord removes
 * both the stored file and the in-memory entry, and shows the no-data view once the list is empty.
 */
package com.zentavex.study.activity.personal;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.zentavex.swipemenulistview.SwipeMenuCreator;
import com.zentavex.swipemenulistview.SwipeMenuListView;
import com.tools.util.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureRecordActivity extends BaseActivity {

	/**
	 * Intent extra key under which a record is passed; PictureRecordDetailActivity reads it back
	 * with this same constant.
	 */
	public static final String picRecordKey = "picRecord";
	
	private static final float itemMarginDp = 10;
	private static final float paddingDp = 10;

	private BitmapFactory.Options decodeOptions;
	private TextView tipText;
	private SwipeMenuListView recordList;
	/**
	 * Item margin in pixels, converted from itemMarginDp in initMenu; it is package-visible so
	 * other classes in this package can read it.
	 */
	int margin;
	private PictureRecordAdapter recordAdapter;
	private NetWorkFrameLayout netLayout;
	private int index;
	private SwipeMenuCreator menuCreator;
    private static final int pageSize = 10;
    private int pageNumber;
	
	/**
	 * deleteRecord removes entries from this list and then notifies the adapter, which was built
	 * from it.
	 */
	List<PictureRecord> records;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.person_picture_record_layout);

		loadRecords();
		
		initViews();
		
		initMenu();
		
		initListeners();
	}
	
	private void initMenu() {
		// 创建侧滑菜单
		margin = UIUtil.dip2px(this, itemMarginDp);
		menuCreator = new PictureRecordMenuCreator(this);

		recordList.setMenuCreator(menuCreator);
	}

	/**
	 * 从文件中加载拍照记录
	 */
	private void loadRecords() {
		records = new ArrayList<PictureRecord>();
		// Each name returned for the picrecord prefix is read back and cast to PictureRecord.
		List<String> datas = DataStore.getDatasName("picrecord", this); // 读取存储目录
		for (String filename : datas) {
			PictureRecord record = (PictureRecord) DataStore.readData(filename, this);
			records.add(record);
		}
		// Reversing shows the records in the opposite order to the one in which they were read.
		Collections.reverse(records); // 逆序
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText("拍照记录");
		titleBar.link(this);
		
		netLayout =UIUtil.find(this, R.id.net_framelayout);
		netLayout.initLoadView();
		
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 4; // 1:原始图;2:1/2;

        pageNumber = 1;
        
        recordList = (SwipeMenuListView) findViewById(R.id.record_lv);
        
        if (records.isEmpty() ) {
        	netLayout.showNoDataView();
		}
        
        Log.v("list", records.toString());
		recordAdapter = new PictureRecordAdapter(this, records);
		recordList.setAdapter(recordAdapter);
	}
	
	private void initListeners() {
		recordList.setOnItemClickListener(new PictureRecordOpenListener(this));
		recordList.setOnMenuItemClickListener(new PictureMenuItemClickListener(this));
	}
	
	void deleteRecord(int position) {
		// The file name is rebuilt from the picrecord prefix plus the record's picture time, so it
		// must match the name the record was saved under.
		File file = getFileStreamPath("picrecord" + records.get(position).getPicTime());
		file.delete();

		records.remove(position);
		recordAdapter.notifyDataSetChanged();
		
		if (records.isEmpty() ) {
        	netLayout.showNoDataView();
		}
	}
	
}
