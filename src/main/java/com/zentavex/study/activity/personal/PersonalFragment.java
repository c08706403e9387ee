/*
 * Builds the personal center tab. onActivityCreated first gets the image loader and share service,
 * then finds the views, then makes this fragment their click listener. Each onResume redraws the
 * tab for the stored login state and, when logged in, requests fresh coin data and the unread
 * count. The callbacks for those requests write back into the package-private coinView,
 * messageNumView and messageMoreView. Clicks open screens directly or, for entries that need a
 * login, start the login screen for a result.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.helper.ShareHelper;
import com.zentavex.study.widget.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心界面
 */
public class PersonalFragment extends BaseFragment implements OnClickListener {
    private TitleBarView titleBar;
    private CircleImageView avatarView;
    private RelativeLayout loggedInLayout;
    private TextView userNameView;
    /**
     * Package-private so UserDetailCallback can update the coin text after a refresh.
     */
    TextView coinView;
    private LinearLayout loggedOutLayout;
    private TextView loginView;
    private RelativeLayout personalSettingLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout settingLayout;
    private TextView becomeTeacherView;
    private TextView collectionView;
    private TextView photoView;
    private TextView recommendView;
    private TextView taskView;
    private TextView mallView;
    // 版本更新红点提示
    private ImageView updateNoticeView;

    /**
     * Request codes for logins started from this tab, one per destination that needs a login. They
     * are passed to the host activity's startActivityForResult, so the results arrive in the
     * activity's onActivityResult, not in this fragment's.
     */
    public static final int REQUEST_CODE_LOGIN = 886; // 登录
    public static final int REQUEST_CODE_COLLECTION = 2; // 收藏
    public static final int REQUEST_CODE_MESSAGE = 3; // 消息
    public static final int REQUEST_CODE_TASK = 4; // 任务中心，赚取酷币
    public static final int REQUEST_CODE_MALL = 5; // 兑换中心
    /**
     * Used by the recommend entry to open the share panel.
     */
    UMSocialService shareService;

    // 消息数量
    TextView messageNumView;
    /**
     * Shown on each logged-in resume; MessageCountCallback hides it when the unread total is
     * positive.
     */
    ImageView messageMoreView;// 用于消息不存在的时候显示
    private ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	// rootView is the inherited field that initViews searches; inflating with a null parent means
	// the root's layout params are not applied by the inflater.
	rootView = inflater.inflate(R.layout.persional_frag_layout,null);
	// Logged each time the view is created, not on every return to the tab.
	AnalyticsHelper.onEvent(getActivity(), "event_my_tab");
	return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	// Order matters: initViews needs rootView from onCreateView, and bindListeners needs the views
	// that initViews found.
	initServices();
	initViews();
	bindListeners();
    }

    private void initServices() {
	imageLoader = RequestManager.getInstance(getActivity()).getImageLoader();

	// 初始化分享平台
	ShareHelper.addPlatform(getActivity());

	shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    private void initViews() {
	titleBar = UIUtil.find(rootView, R.id.titlebar);
	titleBar.disableLeftImageView();
	titleBar.setCenterText(R.string.person_title);

	avatarView = UIUtil.find(rootView, R.id.user_avatar);
	loggedInLayout = UIUtil.find(rootView, R.id.login_layout);
	userNameView = UIUtil.find(rootView, R.id.user_name);
	coinView = UIUtil.find(rootView, R.id.coin_tv);

	loggedOutLayout = UIUtil.find(rootView, R.id.unlogin_layout);
	loginView = UIUtil.find(rootView, R.id.to_login);

	personalSettingLayout = UIUtil.find(rootView, R.id.personal_setting);
	becomeTeacherView = UIUtil.find(rootView, R.id.person_become_teacher);
	collectionView = UIUtil.find(rootView, R.id.person_collection);
	messageLayout = UIUtil.find(rootView, R.id.person_message);
	messageMoreView = UIUtil.find(rootView, R.id.message_more);
	messageNumView = UIUtil.find(rootView, R.id.message_num);
	photoView = UIUtil.find(rootView, R.id.person_photo);
	recommendView = UIUtil.find(rootView, R.id.person_recommend);
	taskView = UIUtil.find(rootView, R.id.person_task);
	mallView = UIUtil.find(rootView, R.id.person_mall);
	settingLayout = UIUtil.find(rootView, R.id.person_setting);

	// 版本更新红点提示
	updateNoticeView = UIUtil.find(rootView, R.id.person_update_notice);
    }

    @Override
    public void onResume() {
	super.onResume();
	// Login state is read from the stored preference on every resume, so the tab also updates
	// after a login elsewhere followed by a return here.
	if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
	    // bindListeners already set a click listener, which makes the view clickable. onResume
	    // runs after it, so this call decides whether the settings row reacts; when logged out it
	    // is turned off.
	    personalSettingLayout.setClickable(true);
	    loggedInLayout.setVisibility(View.VISIBLE);
	    loggedOutLayout.setVisibility(View.GONE);
	    userNameView.setText(app.getCurrentUser().getNick());
	    // The cached coin count shows at once; refreshUserDetail replaces it when the server
	    // answers.
	    String coins = getString(R.string.cool_coins, ""+app.getUserDetail().getCoin().getCoins());
	    coinView.setText(coins);
	    imageLoader.displayImage(app.getCurrentUser().getAvatar(), avatarView);
	    refreshUserDetail();
	    messageMoreView.setVisibility(View.VISIBLE);
	    loadMessageCount();

	    // The red dot follows whatever last stored KEY_HAS_UPDATE, read again on each resume.
	    if (app.getShareBooleanValues(PrefKeys.KEY_HAS_UPDATE)) {
		// 小红点提示
		updateNoticeView.setVisibility(View.VISIBLE);
	    } else {
		updateNoticeView.setVisibility(View.GONE);
	    }
	} else {
	    personalSettingLayout.setClickable(false);
	    loggedOutLayout.setVisibility(View.VISIBLE);
	    loggedInLayout.setVisibility(View.GONE);
	    // The avatar is still loaded from the current user when logged out, so
	    // app.getCurrentUser() must not be null here either.
	    imageLoader.displayImage(app.getCurrentUser().getAvatar(), avatarView);
	}
    }

    @Override
    public void onAttach(Activity activity) {
	super.onAttach(activity);
    }

    private void bindListeners() {
	loginView.setOnClickListener(this);
	personalSettingLayout.setOnClickListener(this);
	becomeTeacherView.setOnClickListener(this);
	collectionView.setOnClickListener(this);
	messageLayout.setOnClickListener(this);
	photoView.setOnClickListener(this);
	recommendView.setOnClickListener(this);
	taskView.setOnClickListener(this);
	mallView.setOnClickListener(this);
	settingLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
	// Branches compare view ids because one listener serves all ten bound views.
	int id = v.getId();
	// Reachable only while the row is clickable, which onResume allows only when logged in.
	if (id == R.id.personal_setting) {
	    Intent setIntent = new Intent(getActivity(), PersonalSettingActivity.class);
	    startActivity(setIntent);
	} else if (id == R.id.to_login) {
	    Intent intent = new Intent(getActivity(), LoginActivity.class);
	    getActivity().startActivityForResult(intent, REQUEST_CODE_LOGIN);
	} else if (id == R.id.person_become_teacher) {
	    Intent intent = new Intent(getActivity(), CustomerServiceActivity.class);
	    startActivity(intent);
	} else if (id == R.id.person_collection) {
	    // The event is logged before the login check, so it also counts taps that lead to the
	    // login screen.
	    AnalyticsHelper.onEvent(getActivity(), "event_my_collection");
	    // Collection, message, task and mall all use this check: when logged in the screen opens,
	    // otherwise login starts with that screen's request code.
	    if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
		Intent collection = new Intent(getActivity(), CollectionActivity.class);
		startActivity(collection);
	    } else {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		getActivity().startActivityForResult(intent, REQUEST_CODE_COLLECTION);
	    }
	} else if (id == R.id.person_message) {
	    AnalyticsHelper.onEvent(getActivity(), "event_my_message");
	    if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
		Intent intent = new Intent(getActivity(), MyMessageActivity.class);
		startActivity(intent);
	    } else {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		getActivity().startActivityForResult(intent, REQUEST_CODE_MESSAGE);
	    }
	} else if (id == R.id.person_photo) {
	    // The picture record screen opens without a login check.
	    Intent intent = new Intent(getActivity(), PictureRecordActivity.class);
	    startActivity(intent);
	} else if (id == R.id.person_recommend) {
	    // 直接分享，不需登录
	    ShareHelper.setShareContent(getActivity(),
		    getString(R.string.share_app_title), getString(R.string.share_app_content), getString(R.string.share_app_url), null);
	    shareService.openShare(getActivity(), false);
	} else if (id == R.id.person_task) {
	    if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
		Intent intent = new Intent(getActivity(), TaskActivity.class);
		startActivity(intent);
	    } else {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		getActivity().startActivityForResult(intent, REQUEST_CODE_TASK);
	    }
	} else if (id == R.id.person_mall) {
	    AnalyticsHelper.onEvent(getActivity(), "event_my_exchange");
	    if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
		Intent intent = new Intent(getActivity(), MallActivity.class);
		startActivity(intent);
	    } else {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		getActivity().startActivityForResult(intent, REQUEST_CODE_MALL);
	    }
	} else if (id == R.id.person_setting) {
	    Intent intent = new Intent(getActivity(), SettingActivity.class);
	    startActivity(intent);
	}
    }

    /**
     * 刷新用户信息
     */
    protected void refreshUserDetail() {
	// Asks only for the coin fields through PARAM_FIELDS; UserDetailCallback merges just the coin
	// part into the cached detail.
	Map<String, String> params = new HashMap<String, String>();
	params.put(ParamKeys.PARAM_TOKEN, app.getShareValues(PrefKeys.KEY_TOKEN));
	params.put(ParamKeys.PARAM_UID, app.getShareIntValues(PrefKeys.KEY_UID) + "");
	params.put(ParamKeys.PARAM_FIELDS, ApiUrls.COIN_FIELD);
	// Parsed with the UserDetail type captured by UserDetailTypeRef and answered on
	// UserDetailCallback.
	RequestHelper.sendRequest(getActivity(),
		ApiUrls.USER_GET_URL, new UserDetailCallback(this), new UserDetailTypeRef(this).getType(), params);
    }

    private void loadMessageCount() {
	// No parameters are added, so the request goes out with an empty map.
	HashMap<String, String> params = new HashMap<String, String>();
	RequestHelper.sendRequest(getActivity(),
		ApiUrls.MESSAGE_UNREAD_COUNT_URL, new MessageCountCallback(this), new MessageCountTypeRef(this).getType(), params);
    }

}
