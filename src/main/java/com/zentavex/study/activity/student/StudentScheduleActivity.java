/*
 * Filter screen with three grids for grade, subject and answer state. The initial selection comes
 * from the GRADEID, SUBJECTID and STATEID extras, with defaults 0, 0 and 1. The subject entries
 * depend on the incoming grade id. One item-click listener serves all three grids, and the title
 * bar's right text view takes a confirm listener in place of a back image.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.StringFormatUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class StudentScheduleActivity extends BaseActivity {
	/**
	 * Public keys for callers that put the filter ids into the intent that starts this screen.
	 */
	public static String GRADE_ID_EXTRA = "GRADEID";
	public static String SUBJECT_ID_EXTRA = "SUBJECTID";
	public static String STATE_ID_EXTRA = "STATEID";
	int gradeId = 0;
	int subjectId = 0;
	int stateId = 1;
	private GridView gradeGrid;;
	private GridView subjectGrid;
	private GridView stateGrid;
	FilterGridAdapter gradeAdapter;
	FilterGridAdapter subjectAdapter;
	FilterGridAdapter stateAdapter;
	ArrayList<String> gradeList;
	ArrayList<String> subjectList;
	ArrayList<String> stateList;
	
	
	/**
	 * A single instance is shared by the grade, subject and state grids.
	 */
	public AdapterView.OnItemClickListener itemClickListener = new ScheduleItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_subject_activity);
		
		gradeId = getIntent().getIntExtra(GRADE_ID_EXTRA, 0);
		subjectId = getIntent().getIntExtra(SUBJECT_ID_EXTRA, 0);
		stateId = getIntent().getIntExtra(STATE_ID_EXTRA, 1);
		
		initViews();
	}

	private void initViews(){
		
		initTitleBar(R.string.filter);
		titleBar.link( this);
		titleBar.disableLeftImageView();
	    titleBar.addRightTextView(getString(R.string.common_yes), R.drawable.province_select_bg, new ScheduleConfirmListener(this));
		gradeGrid = UIUtil.find(this, R.id.grade_gridview);
		subjectGrid = UIUtil.find(this, R.id.subject_gridview);
		stateGrid = UIUtil.find(this, R.id.state_gridview);
		
		gradeList = new ArrayList<String>();
		
		subjectList = new ArrayList<String>();
		stateList = new ArrayList<String>();
		
		StringFormatUtil.stringArrayToList(getResources().getStringArray(R.array.grade_array), gradeList);
		// Grades 1 and 2 get an "all" entry followed by their own subject array. Any other id,
		// including the default 0, uses subject_all without an added "all" here.
		if(gradeId==1){
			subjectList.add(getString(R.string.all));
			StringFormatUtil.stringArrayToList(getResources().getStringArray(R.array.subject_cn_1), subjectList);
		}else if(gradeId==2){
			subjectList.add(getString(R.string.all));
			StringFormatUtil.stringArrayToList(getResources().getStringArray(R.array.subject_cn_2), subjectList);
		}else{
			StringFormatUtil.stringArrayToList(getResources().getStringArray(R.array.subject_all), subjectList);
		}
		StringFormatUtil.stringArrayToList(getResources().getStringArray(R.array.answer_state), stateList);

		// "All" is inserted at index 0 after filling, so the first grade_array entry sits at grid
		// position 1.
		gradeList.add(0,getString(R.string.all));
		gradeAdapter = new FilterGridAdapter(this, gradeList);
		subjectAdapter = new FilterGridAdapter(this, subjectList);
		stateAdapter = new FilterGridAdapter(this, stateList);
		gradeGrid.setAdapter(gradeAdapter);
		subjectGrid.setAdapter(subjectAdapter);
		stateGrid.setAdapter(stateAdapter);
		// Preselects whatever StringFormatUtil maps each incoming id to, so a screen opened
		// without extras starts from ids 0, 0 and 1.
		gradeAdapter.setSelected(StringFormatUtil.getGradeById(gradeId));
		subjectAdapter.setSelected(StringFormatUtil.getSubjectById(subjectId));
		stateAdapter.setSelected(StringFormatUtil.getStateById(stateId));
		
		gradeGrid.setOnItemClickListener(itemClickListener);
		subjectGrid.setOnItemClickListener(itemClickListener);
		stateGrid.setOnItemClickListener(itemClickListener);
		
	}
	

}
