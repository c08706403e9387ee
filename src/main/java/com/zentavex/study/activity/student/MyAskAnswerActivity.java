/*
 * Hosts a single list fragment, either the user's questions or the user's answers, chosen by the
 * operatorType extra; the stateType extra picks the initial filter. The title bar's right image
 * opens a full-screen popup with two filter buttons. A tap on a button sets stateType, and
 * refreshTabs then restyles the buttons, retitles the screen, passes an accept code to the
 * fragment and reloads it. The popup view and window are built on first use and reused after that.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.tools.util.UIUtil;

public class MyAskAnswerActivity extends BaseActivity implements View.OnClickListener {

	MyAskFragment askFragment;
	MyAnswerFragment answerFragment;
	private ImageView rightImage;
	protected PopupWindow popupWindow;
	protected View popupRootView; //弹窗菜单资源文件
	private Button allButton;
	private Button secondButton;
	private int operatorType=1;//1代表我的提问 2代表我的回答
	private int stateType =1;//1代表全部 2代表未解决 已解决

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_myask_activity);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// askFragment is always constructed but is only added for operatorType 1. answerFragment
		// is created only for operatorType 2, so it stays null otherwise.
		askFragment = new MyAskFragment();
		initTitle();
		titleBar.link( this);
		operatorType=this.getIntent().getIntExtra("operatorType",1);
		stateType=this.getIntent().getIntExtra("stateType",1);
		
		// A stateType other than 1 opens either screen on its second filter.
		if(operatorType==1){
			if(stateType==1){
				titleBar.setCenterText(R.string.tab_ask_my);
				transaction.add(R.id.student_layout,askFragment);
			}else{
				titleBar.setCenterText(R.string.noaccpet);
				// The accept codes match refreshTabs: for asks, 2 is unresolved; for answers, 1 is
				// accepted. State 1 leaves the fragment's default in place.
				askFragment.setAccept(2);
				transaction.add(R.id.student_layout,askFragment);
			}
		}else if(operatorType==2){
			if(stateType==1){
				titleBar.setCenterText(R.string.tab_answer_my);
				answerFragment = new MyAnswerFragment();
				transaction.add(R.id.student_layout,answerFragment);
			}else{
				titleBar.setCenterText(R.string.accept_answer);
				answerFragment = new MyAnswerFragment();
				answerFragment.setAccept(1);
				transaction.add(R.id.student_layout,answerFragment);
			}
		}
		// An operatorType other than 1 or 2 adds no fragment, so this commits an empty
		// transaction.
		transaction.commit();
	}
	
	private void initTitle(){
		 initTitleBar(R.string.tab_ask_my);
	     titleBar.setLeftImageView(R.drawable.common_back, new MyAskBackListener(this));
	     rightImage= titleBar.addRightImageView(R.drawable.icon_pyq_shx, new MyAskFilterListener(this));
	}
	
	
	/**
	 * Inflates the popup on the first call only. That first call also runs refreshTabs, which
	 * reloads the list; for example, with operatorType 1 and stateType 1 it calls filterAsks(0).
	 */
	protected void showPopup() {
		if (popupRootView == null) {
			popupRootView = LayoutInflater.from(this).inflate(R.layout.pubwins,null);
			popupRootView.findViewById(R.id.rootlayout).setOnClickListener(this);
			allButton = UIUtil.find(popupRootView, R.id.tbn1);
			allButton.setOnClickListener(this);
			secondButton = UIUtil.find(popupRootView, R.id.tbn2);
			secondButton.setOnClickListener(this);
			refreshTabs();
		}
		if (popupRootView != null) {
			if (popupWindow == null) {
				// The popup is full screen and focusable, so tapping the dimmed root layout or
				// pressing back can close it.
				popupWindow = new PopupWindow(popupRootView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
				popupWindow.setTouchable(true);
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.popuwindow));
				// An alpha of 70 out of 255 draws the popup color at about 27% opacity.
				popupWindow.getBackground().setAlpha(70);
			}
			// Anchored directly under the title bar, with zero offset.
			popupWindow.showAsDropDown(titleBar, 0, 0);
		}
	}
	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		// The null check covers a tap that arrives before the popup has ever been built.
		case R.id.rootlayout:
			if (popupWindow == null) {
			} else if (popupWindow.isShowing())
				popupWindow.dismiss();
			break;
		// The buttons act only while the popup is showing. Tapping the filter that is already
		// active still reloads the list.
		case R.id.tbn1:
			if (popupWindow == null) {
			} else if (popupWindow.isShowing()){
				stateType=1;
				refreshTabs();
				popupWindow.dismiss();
			}
			break;
		case R.id.tbn2:
			if (popupWindow == null) {
			} else if (popupWindow.isShowing()){
				stateType=2;
				refreshTabs();
				popupWindow.dismiss();
			}
			break;
		
		default:
			break;
		}
	}

	/**
	 * Sets the accept code before loading, so loadAskList fetches with the new filter.
	 */
	public void filterAsks(int stateId) {
		askFragment.setAccept(stateId);
		askFragment.loadAskList();
	}

	/**
	 * Calls answerFragment directly, so it must only run when the answer fragment is in use.
	 */
	public void filterAnswers(int stateId) {
		answerFragment.setAccept(stateId);
		answerFragment.loadData();
	}

	/**
	 * allButton and secondButton exist only after showPopup has inflated the popup, and
	 * refreshTabs is the only caller. The selected button gets the my_shape background with white
	 * text, and the other gets a white background with black text.
	 */
	public void updateFilterButtons(){
		allButton.setText(R.string.all);
		if(operatorType==1){
			secondButton.setText(R.string.noaccpet_info);	
			if(stateType==1){
				allButton.setBackgroundResource(R.drawable.my_shape);
				allButton.setTextColor(getResources().getColor(R.color.white));
				secondButton.setBackgroundColor(getResources().getColor(R.color.white));
				secondButton.setTextColor(getResources().getColor(R.color.black));
			}else{
				secondButton.setBackgroundResource(R.drawable.my_shape);
				secondButton.setTextColor(getResources().getColor(R.color.white));
				allButton.setBackgroundColor(getResources().getColor(R.color.white));
				allButton.setTextColor(getResources().getColor(R.color.black));
			}
		}else if(operatorType==2){
			secondButton.setText(R.string.accept_answer_info);
			if(stateType==1){
				allButton.setBackgroundResource(R.drawable.my_shape);
				allButton.setTextColor(getResources().getColor(R.color.white));
				secondButton.setBackgroundColor(getResources().getColor(R.color.white));
				secondButton.setTextColor(getResources().getColor(R.color.black));
			}else{
				secondButton.setBackgroundResource(R.drawable.my_shape);
				secondButton.setTextColor(getResources().getColor(R.color.white));
				allButton.setBackgroundColor(getResources().getColor(R.color.white));
				allButton.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}
	
	/**
	 * Maps stateType to an accept code: asks use 1→0 and other→2, and answers use 1→0 and other→1.
	 * For example, operatorType 2 with stateType 2 calls filterAnswers(1).
	 */
	private void refreshTabs(){
		updateFilterButtons();
		if(operatorType==1){
			if(stateType==1){
				titleBar.setCenterText(R.string.tab_ask_my);
				filterAsks(0);
			}else{
				titleBar.setCenterText(R.string.noaccpet);
				filterAsks(2);
			}
		}else if(operatorType==2){
			if(stateType==1){
				titleBar.setCenterText(R.string.tab_answer_my);
				filterAnswers(0);
			}else{
				titleBar.setCenterText(R.string.accept_answer);
				filterAnswers(1);
			}
		}
	}
	
}
