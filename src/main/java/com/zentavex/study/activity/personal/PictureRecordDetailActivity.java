/*
 * Shows one saved photo record: the photo, loaded from its local file path, and the questions from
 * the record's search result. initData must run before initViews, because it reads the record from
 * the intent and builds the adapter that initViews attaches to the list. Taps on a question are
 * handled by PictureRecordItemClickListener.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.adapter.QuestionAdapter;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class PictureRecordDetailActivity extends BaseActivity {
	
	private ImageView pictureView;
	private PopupWindow popupWindow;
	private PictureRecord  record;
	private QuestionAdapter detailAdapter;
	private String picPath;
	private ListView detailList;
	ArrayList<QuestionDetail> questions;
	private NetWorkFrameLayout netLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.person_picture_record_detail_layout);

		initData();
		
		initViews();
	}


	private void initData() {
		
		Intent i = getIntent();
		// The record must be present under PictureRecordActivity.picRecordKey, because the next
		// lines use it directly.
		record = (PictureRecord) i.getSerializableExtra(PictureRecordActivity.picRecordKey);
		picPath = record.getPicPath();
		
		// The cast requires the search result to be an ArrayList of QuestionDetail.
		questions = (ArrayList<QuestionDetail>) record.getSearchResult();
		detailAdapter = new QuestionAdapter(this,questions);
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText("记录详情");
		titleBar.link(this);
		
		netLayout =UIUtil.find(this, R.id.net_framelayout);
		netLayout.initLoadView();
		
		pictureView = (ImageView) findViewById(R.id.picture_record_detail_iv);
		// Wrapping the path with the FILE scheme turns it into a file URI that the image loader
		// resolves from local storage.
		String imageUrl = ImageDownloader.Scheme.FILE.wrap(picPath);
		RequestManager.getInstance(this).getImageLoader().displayImage(imageUrl, pictureView);

		detailList = (ListView) findViewById(R.id.detail_lv);
		detailList.setAdapter(detailAdapter);
		detailList.setOnItemClickListener(new PictureRecordItemClickListener(this));
	}
	
}
