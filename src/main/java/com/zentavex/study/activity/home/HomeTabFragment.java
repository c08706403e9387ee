/*
 * Drives the home tab: it fetches the bank list, the videos for the chosen bank and the
 * quick-answer ask list, and shows them in a tab strip, a pull-to-refresh video list and a card.
 * The small listener and callback classes in this package hold a reference back to it and read or
 * write its package-private fields, such as bankList, knowledgeList and askList. Bank results
 * chain into the video request, while each accepted ask result queues the next ask request through
 * handler after PrefKeys.TIMEOUT_MS. On creation it also logs in again or refreshes the token when
 * the stored times have passed.
 */
package com.zentavex.study.activity.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.BankDetail;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.SyncHorizontalScrollView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HomeTabFragment extends BaseFragment {
	/**
	 * Sent by RefreshListener and handled by HomeHandler; any other what re-requests asks.
	 */
	static final int MSG_NO_DATA = 0x01;// 上拉时没有更多数据
	static final int MSG_REFRESH = 0x02;// 下拉刷新结束

	/**
	 * Shared with RefreshListener and updateAskCard; what 0 is the ask poll, and the other two
	 * constants close the pull indicator.
	 */
	Handler handler = new HomeHandler(this);

	/** First Answer **/
	/** 悬赏题目 */
	List<AskDetail> askList;
	/**
	 * Server total set by AskListCallback; updateAskCard shows it capped at 99+.
	 */
	int askTotal;
	/**
	 * Index of the ask that AnswerClickListener opens; AskListCallback resets it to 0 on each
	 * response.
	 */
	int askIndex = 0;

	/** Node List **/
	PullToRefreshListView videoListView;
	private KnowledgeVideoAdapter videoAdapter;
	private int pageIndex;
	private int pageSize = 1;
	/**
	 * The same list instance the video adapter holds, so additions show after
	 * notifyDataSetChanged; while it is empty, pulls re-request the videos.
	 */
	List<KnowledgeDetail> knowledgeList;
	private AnimationDrawable answerAnimation;

	/** 视频 **/
	String[] videoPicNames;

	/** Bank **/
	private HorizontalListView horizontalList;
	private LayoutInflater inflater;
	private BankAdapter horizontalAdapter;

	/**
	 * Replaced wholesale by BankListCallback; BankClickListener indexes it by tab position.
	 */
	List<BankDetail> bankList;
	private SyncHorizontalScrollView syncScrollView;
	private LinearLayout bankContainer;

	private ImageView navLeftImage;
	private ImageView navRightImage;
	NetWorkFrameLayout loadingLayout;

	/** 首页快速抢答 */
	private CircleImageView userAvatarView;
	private TextView usernameView;
	private TextView contentView;
	private TextView numView;
	private TextView coinView;
	private ImageView answerButton;
	private View quickGroup;

	private ImageLoader imageLoader;

	int bankId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both stored times must be positive before either check runs. An expired refresh time
		// forces a full login and takes precedence over an expired over time, which only refreshes
		// the token.
		if (app.getShareFloatValues(PrefKeys.KEY_REFRESH_TIME) > 0
				&& app.getShareFloatValues(PrefKeys.KEY_OVER_TIME) > 0) {
			if (StudyUtil.isExpire((long) app
					.getShareFloatValues(PrefKeys.KEY_REFRESH_TIME))) {
				loginDevice();
			} else if (StudyUtil.isExpire((long) app
					.getShareFloatValues(PrefKeys.KEY_OVER_TIME))) {
				refreshToken();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		AnalyticsHelper.onEvent(getActivity(), "event_hit_home_page");
		// The view is built and the first requests are sent only on the first call; later calls
		// reuse rootView with its loaded data.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.home_fragment, container,
					false);
			initViews();
			initListeners();
			requestBanks();
			requestAsks();
		}

		// A view may have only one parent, so the reused root is detached from its previous
		// container before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		AnalyticsHelper.onEvent(getActivity(), "event_hit_study");
		return rootView;
	}

	/**
	 * Logs in again with the stored login name and password plus device details; LoginCallback
	 * saves the result, and UserDetailType supplies the type to parse into.
	 */
	private void loginDevice() {
		String pcode = StudyUtil.getDeviceToken(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_LOGIN_NAME,
				app.getShareValues(PrefKeys.KEY_LOGIN_NAME));
		params.put(ParamKeys.PARAM_PASSWORD,
				app.getShareValues(PrefKeys.KEY_PASSWORD));
		params.put("source_device", "android");
		params.put("soft_version", ResponseChecker.getVersion(getActivity()));
		params.put("resolution", ResponseChecker.getDisplays(getActivity()));
		params.put("imei", ResponseChecker.getIMEI(getActivity()));
		params.put("system_version", ResponseChecker.getSysVersion());
		params.put("device", ResponseChecker.getMobilType());
		params.put("device_token", pcode);
		params.put("app_type", ResponseChecker.getPackage(getActivity()));
		String url = ApiUrls.LOGIN_URL;
		RequestHelper.sendRequest(getActivity(), url, new LoginCallback(this),
				new UserDetailType(this).getType(), params);
	}

	/**
	 * 保存用户信息
	 *
	 * @param userDetail
	 *            用户信息
	 */
	void saveUserDetail(UserDetail userDetail) {
		// Stored under the same key that TokenCallback rewrites after a token refresh.
		DataStore.saveData("userdetail", userDetail, getActivity());

		LogUtil.d("--login-- " + userDetail);
		Token token = userDetail.getToken();
		// The app token is left unchanged when the response carries none.
		if (token != null) {
			app.setToken(token);
		}
	}

	/**
	 * Sends the stored refresh token and login name; TokenCallback merges the new token into the
	 * saved user detail.
	 */
	protected void refreshToken() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_REFRESH_TOKEN,
				app.getShareValues(PrefKeys.KEY_REFRESH_TOKEN));
		params.put(ParamKeys.PARAM_LOGIN_NAME,
				app.getShareValues(PrefKeys.KEY_LOGIN_NAME));
		String url = ApiUrls.TOKEN_REFRESH_URL;
		RequestHelper.sendRequest(getActivity(), url,
				new TokenCallback(this), new TokenType(this).getType(),
				params);

	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		imageLoader = RequestManager.getInstance(getActivity()).getImageLoader();

		/*** Quick Answer **/
		quickGroup = UIUtil.find(rootView, R.id.home_quick_group);

		/*** Videos ***/
		videoListView = UIUtil
				.find(rootView, R.id.home_new_videos);
		knowledgeList = new ArrayList<KnowledgeDetail>();
		videoAdapter = new KnowledgeVideoAdapter(getActivity(), knowledgeList);
		videoListView.setAdapter(videoAdapter);

		// Created here, before onCreateView calls requestAsks, because AskListCallback clears and
		// fills this list.
		askList = new ArrayList<AskDetail>();

		/** 下拉刷新上拉加载 **/
		videoListView.setMode(PullToRefreshBase.Mode.BOTH);
		videoListView.setOnRefreshListener(new RefreshListener(this));

		/*** Tabs ***/
		syncScrollView = UIUtil.find(rootView, R.id.mHsv);
		bankContainer = UIUtil.find(rootView, R.id.ll_content);

		navLeftImage = UIUtil.find(rootView, R.id.iv_nav_left);
		navRightImage = UIUtil.find(rootView,
				R.id.iv_nav_right);
		syncScrollView.setContentAndArrows(bankContainer, navLeftImage,
				navRightImage, getActivity());

		/** Loading **/
		loadingLayout = UIUtil.find(rootView, R.id.net_framelayout);
		loadingLayout.initLoadView();

		/*** 首页快速抢答 */
		userAvatarView = UIUtil.find(rootView, R.id.home_quick_photo);
		usernameView = UIUtil.find(rootView, R.id.home_quick_username);
		contentView = UIUtil.find(rootView, R.id.home_quick_content);
		numView = UIUtil.find(rootView, R.id.home_quick_num);
		coinView = UIUtil.find(rootView, R.id.home_quick_coin);

		answerButton = UIUtil.find(rootView, R.id.home_quick_answer);
		// The button background must be an AnimationDrawable, or this cast throws.
		answerAnimation = (AnimationDrawable) answerButton.getBackground();
		answerAnimation.start();

		answerButton.setOnClickListener(new AnswerClickListener(this));

		quickGroup.setOnClickListener(new RushClickListener(this));
	}

	private void initListeners() {
		/*** Videos ***/
		videoListView.setOnItemClickListener(new VideoItemClickListener(this));
	}

	/**
	 * 获取知识点带视频列表
	 */
	final void requestVideoList() {
		// Requests knowledge points for the current grade and subject and for the bank id that
		// StudyUtil derives from bankList, with size 1000 and the has-video flag 1.
		// KnowledgeListCallback appends the result.
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_GRADE_ID, BaseApplication.getApplication()
				.getGrade().getId() + "");
		params.put(ParamKeys.PARAM_SUBJECT_ID, BaseApplication.getApplication()
				.getSubject().getId() + "");
		params.put(ParamKeys.PARAM_BANK_ID, StudyUtil.getBankId(bankList) + "");
		params.put(ParamKeys.PARAM_SIZE, "1000");
		params.put(ParamKeys.PARAM_HAS_VIDEO, "1");
		String url = ApiUrls.KNOWLEDGE_LIST_URL;
		RequestHelper.sendRequest(getActivity(), url,
				new KnowledgeListCallback(this), new KnowledgeListType(this).getType(),
				params);
	}

	/**
	 * 知识点带视频列表添加
	 */
	void addKnowledge(ReturnData<ArrayList<KnowledgeDetail>> data) {
		// Each parsed item gets a random bundled picture as its image, then the batch is appended
		// to knowledgeList; earlier items stay, so the list only grows.
		List<KnowledgeDetail> tempList = StudyUtil.parseLevelKnowledge(
				data.getData(), 2);
		List<KnowledgeDetail> mList = new ArrayList<KnowledgeDetail>();
		LogUtil.d("mList size=" + knowledgeList.size());
		if (tempList != null) {
			for (KnowledgeDetail detail : tempList) {
				Knowledge knowledge = detail.getKnowledge();
				knowledge.setImage(randomVideoPic());
				detail.setKnowledge(knowledge);
				mList.add(detail);
			}
		}
		knowledgeList.addAll(mList);
		videoAdapter.notifyDataSetChanged();
	}

	/**
	 * 随机图片
	 */
	private String randomVideoPic() {
		String picName;
		String path = "";
		try {
			// The asset names are listed once and cached in videoPicNames for later calls.
			if (videoPicNames == null) {
				videoPicNames = getActivity().getAssets().list("videopic");
			}
			Random r = new Random();
			picName = videoPicNames[r.nextInt(videoPicNames.length)];
			path = "assets://videopic/" + picName;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * 获取年级Banks
	 */
	private void requestBanks() {
		// Fetches the banks for the current grade and subject; BankListCallback then builds the
		// tabs and starts the video request.
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_GRADE_ID, BaseApplication.getApplication()
				.getGrade().getId() + "");
		params.put(ParamKeys.PARAM_SUBJECT_ID, BaseApplication.getApplication()
				.getSubject().getId() + "");
		String url = ApiUrls.BANK_LIST_URL;
		RequestHelper.sendRequest(getActivity(), url, new BankListCallback(
						this), new BankListType(this).getType(),
				params, true);
	}

	public void refresh() {
		inflater = LayoutInflater.from(getActivity());
		// Builds one tab per bank with a non-null title. i stays the bankList index, so a skipped
		// bank does not shift the index that BankClickListener uses.
		for (int i = 0; i < bankList.size(); i++) {
			LinearLayout itemparent = (LinearLayout) inflater.inflate(
					R.layout.home_bank_item, null);
			ImageView bankImg = UIUtil.get(itemparent, R.id.bank_img);
			TextView bankName = UIUtil.get(itemparent, R.id.bank_name);

			String bankTitle = bankList.get(i).getBank().getTitle();
			if (bankTitle != null) {
				// The icon is chosen by title suffix or exact title, and the first match wins; a
				// title matching none keeps the image from the inflated layout.
				if (bankTitle.endsWith("\u9ad8\u8003\u9898")
						|| bankTitle.endsWith("\u4e2d\u8003\u9898")) {
					bankImg.setImageResource(R.drawable.bank_gkt);
				} else if (bankTitle.equals("\u540c\u6b65\u7ec3\u4e60")) {
					bankImg.setImageResource(R.drawable.bank_tblx);
				} else if (bankTitle.equals("\u7cbe\u54c1\u7ec3\u4e60")) {
					bankImg.setImageResource(R.drawable.bank_jplx);
				} else if (bankTitle.equals("\u7ade\u8d5b\u9898")) {
					bankImg.setImageResource(R.drawable.bank_jst);
				} else if (bankTitle.endsWith("\u4e13\u9898")) {
					bankImg.setImageResource(R.drawable.bank_gkzt);
				}
				bankName.setText(bankList.get(i).getBank().getTitle());
				itemparent.setOnClickListener(new BankClickListener(this, i));
				bankContainer.addView(itemparent);
			}
		}
	}

	/**
	 * Called once from onCreateView and again from HomeHandler for what 0; the request sends no
	 * parameters.
	 */
	final void requestAsks() {
		Map<String, String> params = new HashMap<String, String>();

		String url = ApiUrls.ASK_RUSH_LIST_URL;
		RequestHelper.sendRequest(getActivity(), url, new AskListCallback(
						this), new AskListType(this).getType(), params);
	}

	protected void updateAskCard() {
		// Shows only element 0, and the count text is capped: a total of 120 reads 99+, while 42
		// reads 42.
		if (askList.size() > 0) {
			AskDetail askDetail = askList.get(0);
			if (askDetail != null) {
				imageLoader.displayImage(askDetail.getUser().getAvatar(), userAvatarView);
				usernameView.setText(askDetail.getUser().getNick());
				contentView.setText(askDetail.getAsk().getTitle());
				numView.setText(askTotal > 99 ? "99+" : "" + askTotal);
				coinView.setText(getString(R.string.home_coin, askDetail
						.getAsk().getZentavex_coin()));
			}
		}

		// Removing first keeps at most one pending poll, so each response pushes the next ask
		// request TIMEOUT_MS later instead of stacking timers.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, PrefKeys.TIMEOUT_MS);
	}

	@Override
	public void onStop() {
		// Drops the pending what-0 poll queued by updateAskCard.
		handler.removeMessages(0);
		super.onStop();
	}

}
