/*
 * Shown after a question is posted: it displays the question from the intent and suggests users to
 * invite. On resume, while no invitees are shown, it requests a user list filtered by province,
 * city, the app's grade and subject, and the question's grade and subject ids. nextPage shows
 * allInvitees four at a time, and the change button pages through those groups. The invite button
 * sends the uids of the four users shown. Back, or the title's left image, raises the app's
 * refresh flags and finishes the screen.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.UserDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskEditTwoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Intent extra keys. The starting screen must supply the serialized AskDetail under EXTRA_ASK;
	 * missing grade and subject ids default to 0.
	 */
	public static final String EXTRA_PROVINCE = "province";
	public static final String EXTRA_CITY = "city";
	public static final String EXTRA_ASK = "ask";
	public static final String EXTRA_KGRADE_ID = "kgrade_id";
	public static final String EXTRA_KSUBJECT_ID = "ksubject_id";

	private AskDetail askDetail;
	private String province;
	private String city;
	private int gradeId = 0;
	private int subjectId = 0;
	/**
	 * Current page of invitees: 0 before the first nextPage call, 1-based after it.
	 */
	private int page;
	
	private CircleImageView userPhoto;
	private TextView nickView;
	private TextView gradeView;
	private TextView subjectView;
	private TextView timeView;
	private TextView contentView;
	private ImageView contentImage;
	TextView changeButton;
	
	private GridView inviteGrid;
	private InviteUserAdapter inviteAdapter;
	
	TextView inviteButton;
	
	private List<UserDetail> invitees;
	List<UserDetail> allInvitees;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_detail_two);
		readIntentExtras();
		initViews();
		bindAskDetail();
		initLoadingDialog();
	}
	
	private void readIntentExtras() {
		askDetail = (AskDetail) getIntent().getSerializableExtra(EXTRA_ASK);
		province = getIntent().getStringExtra(EXTRA_PROVINCE);
		city = getIntent().getStringExtra(EXTRA_CITY);
		gradeId = getIntent().getIntExtra(EXTRA_KGRADE_ID, 0);
		subjectId = getIntent().getIntExtra(EXTRA_KSUBJECT_ID, 0);
	}
	
	@Override
	protected void onResume() {
		// Requests the list on each resume until nextPage first fills invitees.
		if ( invitees == null) {
			loadInvitees();
		}
		
		super.onResume();
	}
	
	private void initViews() {
		initTitleBar(R.string.invite);
		titleBar.link(this);
		titleBar.setLeftImageView(this);
		
		userPhoto = UIUtil.find(this, R.id.user_photo);
		nickView = UIUtil.find(this, R.id.nick);
		gradeView = UIUtil.find(this, R.id.grade);
		subjectView = UIUtil.find(this, R.id.subject);
		timeView = UIUtil.find(this, R.id.time);
		contentView = UIUtil.find(this, R.id.content);
		contentImage = UIUtil.find(this, R.id.content_img);
		changeButton = UIUtil.find(this, R.id.change);
		inviteGrid = UIUtil.find(this, R.id.invite_student);
		inviteButton = UIUtil.find(this, R.id.invite);
		inviteAdapter = new InviteUserAdapter(this,invitees);
		
		inviteGrid.setAdapter(inviteAdapter);
		inviteButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		
	}

	/**
	 * The AskDetail must carry a user, grade, subject, ask and picture, since each is used without
	 * a null check. An empty title hides the text view.
	 */
	@SuppressWarnings("deprecation")
	private void bindAskDetail() {
		final ImageLoader loader = RequestManager.getInstance(this).getImageLoader();
		loader.displayImage(askDetail.getUser().getAvatar(),userPhoto);
		nickView.setText(askDetail.getUser().getNick());
		gradeView.setText(askDetail.getKGrade().getText());
		subjectView.setText(askDetail.getKSubject().getText());
		timeView.setText(DateUtil.parseTimelineDate(askDetail.getAsk().getCreate_time()));
		
		if (!"".equals(askDetail.getAsk().getTitle())) {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(askDetail.getAsk().getTitle());
		} else {
			contentView.setVisibility(View.GONE);
		}
		loader.displayImage(askDetail.getAskPic().getSmall_url(), contentImage);
	}

	private void loadInvitees() {
		Map<String, String> params = new HashMap<String, String>();
		
		// 地图定位地址信息
		params.put(ParamKeys.PARAM_PROVINCE, province);
		params.put(ParamKeys.PARAM_CITY, city);
		
		// 基本信息
		params.put(ParamKeys.PARAM_GRADE_ID, BaseApplication.getApplication().getGrade().getId() + "");
		params.put(ParamKeys.PARAM_SUBJECT_ID, BaseApplication.getApplication().getSubject().getId() + "");
		
		// 习题信息
		params.put(ParamKeys.PARAM_KGRADE_ID, gradeId + "");
		params.put(ParamKeys.PARAM_KSUBJECT_ID, subjectId + "");
		
		RequestHelper.sendRequest(this, ApiUrls.ASK_ACTIVE_LIST_URL,
				new AskUserListCallback(this), new UserListTypeRef(this).getType(),
				params);
	}

	/**
	 * Advances one group of four and wraps to the first group when the start index passes the end.
	 * With 10 users, pages 1, 2 and 3 show indices 0–3, 4–7 and 8–9; page 4 gives a start of 12,
	 * past index 9, so it resets to page 1. allInvitees must be set before this runs, and an empty
	 * list yields an empty page 1.
	 */
	final void nextPage() {
		page++;
		if (page < 1) {
			page = 1;
		}
		if (invitees == null) {
			invitees = new ArrayList<UserDetail>();
		} else {
			// The same list instance is cleared and refilled, then handed to the adapter.
			invitees.clear();
		}
		int first = (page - 1) * 4;
		if (first > allInvitees.size() - 1) {
			first = 0;
			page = 1;
		}
		int nexPos = Math.min(first + 4, allInvitees.size());
		for (int i= first;i<nexPos;i++) {
			invitees.add(allInvitees.get(i));
		}
		inviteAdapter.refresh(invitees);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_left_image:
			// Raises the three refresh flags on the application object before closing this screen.
			app.setRefreshAllAskDetail(true);
			app.setRefreshMyAskDetail(true);
			app.setRefreshMyAnswerDetail(true);
			
			finish();
			break;
		case R.id.change:
			nextPage();
			break;
		case R.id.invite:
			AnalyticsHelper.onEvent(this, "event_answer_question_ask_question_invite");
			sendInvites();
			break;
		}
	}
	
	private void sendInvites() {
		String uids = "";
		// Sends only the four users currently shown; before a completed load there is no one to
		// invite, so nothing is sent.
		if (invitees == null) {
			return;
		}
		for (UserDetail ad : invitees) {
			uids += ad.getUser().getUid() + ",";
		}
		// Strips the trailing comma: uids 3 and 8 build "3,8,", which becomes "3,8".
		uids = uids.replaceAll(",$", "");
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_ASK_ID, askDetail.getAsk().getId() + "");
		params.put(ParamKeys.PARAM_UIDS, uids);
		RequestHelper.sendRequest(this, ApiUrls.ASK_INVITE_URL,
				new AskStringCallback(this), new StringTypeRef(this).getType(),
				params);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed through the title's left image, so it raises the same refresh flags
			// and finishes; returning true consumes the key.
			titleBar.getLeftIv().performClick();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
		return true;
	}

}
