/*
 * Lists exam papers for the application's current grade and subject, filtered by a province picked
 * from a grid inside a dialog. onCreate builds lists and adapters before the views that attach
 * them, then fires two requests: the province list and one page of papers for the selected
 * province. Responses, refreshes, item clicks and the title-bar button go to companion classes
 * built with this activity, which can reach its package-visible fields such as papers, provinces,
 * selectedProvince, page and isFirstLoad. ProvinceAdapter highlights the chosen province in the
 * dialog.
 */
package com.zentavex.study.activity.study;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.Area;
import com.zentavex.study.model.PaperDetail;
import com.zentavex.study.model.PaperProvinceDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaperActivity extends BaseActivity {
	TitleBarView titleBar;
	NetWorkFrameLayout netFrameLayout;
	PullToRefreshListView paperListView;
	PaperAdapter paperAdapter;
	Dialog provinceDialog;
	private GridView provinceGrid;
	ProvinceAdapter provinceAdapter;

	ArrayList<PaperDetail> papers;
	public ArrayList<PaperProvinceDetail> provinces;
	/**
	 * Its area id is sent with every paper request as the province filter.
	 */
	PaperProvinceDetail selectedProvince;
	private static final int FIRST_PAGE = 1;
	public int selectedIndex = 0;
	/**
	 * Sent unchanged as the page parameter; it starts at FIRST_PAGE, which is 1.
	 */
	int page = FIRST_PAGE;// 当前请求的页码
	boolean isFirstLoad = true;
	Handler uiHandler = new PaperHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_paper_activity);
		// Order matters: initData creates the adapters that initViews and initProvincePopup
		// attach, and taskGetPaperData reads selectedProvince, which initData sets.
		initData();
		initViews();
		initProvincePopup();
		taskGetProvinceData();
		taskGetPaperData();
	}

	private void initData() {
		// On first creation the field is still null, so the first paper request uses area id 0
		// with empty text, the form ProvinceAdapter labels "全部" (all).
		if (selectedProvince == null) {
			selectedProvince = new PaperProvinceDetail(new Area(0, ""), 0);
		}
		// PaperAdapter is handed this list instance, so later updates must change it in place;
		// ProvinceAdapter instead reads the provinces field on every call.
		papers = new ArrayList<PaperDetail>();
		paperAdapter = new PaperAdapter(this, papers);
		provinces = new ArrayList<PaperProvinceDetail>();
		provinceAdapter = new ProvinceAdapter();

	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText("试卷");
		titleBar.link(this);
		netFrameLayout = UIUtil.find(this,
				R.id.net_framelayout);
		netFrameLayout.initLoadView();
		titleBar.setRightTextView("全部", R.drawable.province_select_bg,
				new PaperClickListener(this));
		paperListView = (PullToRefreshListView) findViewById(R.id.paper_lv);
		paperListView.setAdapter(paperAdapter);
		// BOTH enables pull-down and pull-up, and both gestures reach PaperRefreshListener.
		paperListView.setMode(PullToRefreshBase.Mode.BOTH);
		paperListView.setOnRefreshListener(new PaperRefreshListener(this));
		paperListView.setOnItemClickListener(new PaperItemClickListener(this));
	}

	private void initProvincePopup() {
		// 获取省份弹窗根View
		View view = LayoutInflater.from(this).inflate(
				R.layout.study_paper_province_popup, null);
		provinceDialog = new Dialog(this, R.style.my_dialog);
		provinceDialog.setContentView(view);
		// Cancelable lets the back key close the dialog without a choice.
		provinceDialog.setCancelable(true);
		provinceGrid = (GridView) view.findViewById(R.id.province_gridview);
		provinceGrid.setAdapter(provinceAdapter);
		provinceGrid.setOnItemClickListener(new ProvinceItemClickListener(this));
	}

	/** 任务与请求 */
	public void taskGetProvinceData() {
		BaseApplication application = (BaseApplication) getApplication();
		Map<String, String> params = new HashMap<String, String>();
		// Grade and subject ids come from the application and are turned into strings by
		// concatenation.
		params.put(ParamKeys.PARAM_GRADE_ID, "" + application.getGrade().getId());
		params.put(ParamKeys.PARAM_SUBJECT_ID, ""
				+ application.getSubject().getId());
		
		RequestHelper.sendRequest(PaperActivity.this, ApiUrls.PAPER_PROVINCE_LIST_URL, new ProvinceDataCallback(this), new ProvinceListTypeToken(this).getType(), params);
	}

	public void taskGetPaperData() {
		BaseApplication application = (BaseApplication) getApplication();
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_GRADE_ID, "" + application.getGrade().getId());
		params.put(ParamKeys.PARAM_SUBJECT_ID, ""
				+ application.getSubject().getId());
		params.put(ParamKeys.PARAM_PROVINCE_ID, ""
				+ selectedProvince.getArea().getId());
		// Only the paper and dynamic fields are requested for each entry.
		params.put(ParamKeys.PARAM_FIELDS, "paper,dynamic");
		params.put(ParamKeys.PARAM_SIZE, "" + ParamKeys.LARGE_PAGE_SIZE);
		// The current page value is sent as is, so a caller that changes page must do so before
		// this call.
		params.put(ParamKeys.PARAM_PAGE, "" + page);
		RequestHelper.sendRequest(PaperActivity.this, ApiUrls.PAPER_LIST_URL, new PaperDataCallback(this), new PaperListTypeToken(this).getType(),params);
	}

	public class ProvinceAdapter extends BaseAdapter {
		/**
		 * Starts null, and getView calls equals on it, so setSelected must run before the grid
		 * draws any item.
		 */
		private PaperProvinceDetail selected;
		private LayoutInflater inflater = LayoutInflater
				.from(PaperActivity.this);

		public void setSelected(int position) {
			// Stores the item rather than the index, so the highlight follows that item if the
			// provinces list is reordered.
			selected = provinces.get(position);
			notifyDataSetChanged();
		}

		public PaperProvinceDetail getSelected() {
			return selected;
		}

		@Override
		public int getCount() {
			return provinces.size();
		}

		@Override
		public Object getItem(int position) {
			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.study_paper_province_item, null);
			}
			TextView provinceText = UIUtil.get(convertView,
					R.id.province_item_text);
			PaperProvinceDetail detail = provinces.get(position);
			// Empty area text, as in the default province, is shown as "全部" (all).
			if (detail.getArea().getText().equals("")) {
				provinceText.setText("全部");
			} else {
				provinceText.setText(detail.getArea().getText());
			}

			// Matching relies on PaperProvinceDetail.equals against the stored selection.
			if (selected.equals(provinces.get(position))) {
				provinceText.setTextColor(Color.WHITE);
				provinceText.setBackgroundColor(getResources().getColor(
						R.color.title_bar_bg));
			} else {
				provinceText.setTextColor(0xff333333);
				provinceText.setBackgroundColor(Color.WHITE);
			}
			return convertView;
		}

	}

}
