/*
 * Plays question videos for one knowledge point and lists that point's children. onCreate takes
 * the children of the "knowledge" extra, shows them, and sends a request for the first child's
 * questions through AsynGainData. onQuestionsLoaded appends each page of questions, and on the
 * first page it starts the first question's video through playCurrentVideo. The static
 * lastPlayPosition and the resumeVideo flag carry the playback position across pause, login and
 * restart. The stretch flag of OrientationSensor, changeOrientation and onConfigurationChanged
 * together switch between the portrait player and full screen.
 */
package com.zentavex.study.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.adapter.KnowledgeAdapter;
import com.zentavex.study.adapter.QuestionAdapter;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.helper.OrientationSensor;
import com.zentavex.study.helper.ShareHelper;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.OverListView;
import com.zentavex.study.widget.OverlayView;
import com.zentavex.study.widget.MediaControllerView;
import com.zentavex.study.widget.VideoView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeVideoTreePlayActivity extends BaseActivity {
	/**
	 * The value of requestType that makes sendActionRequest post to the praise URL; any other
	 * value, including the default 1, posts to the favorite URL.
	 */
	private static final int REQUEST_TYPE_PRAISE = 2;
	
	/**
	 * Request code for the login screen; onActivityResult reloads the question list only when this
	 * code comes back with RESULT_OK.
	 */
	private static final int LOGIN_REQUEST_CODE = 1;
	
	/**
	 * Static, so it is shared by every instance of this activity in the process. onPause,
	 * pausePlay and gotoLogin write it, and onRestart and resumePlay seek back to it.
	 */
	private static int lastPlayPosition = 0;
	
	private Video video;
	private Map<String, List<KnowledgeDetail>> knowledgeCache;
	private KnowledgeDetail knowledgeDetail;
	
	PullToRefreshListView questionListView;
	QuestionAdapter questionAdapter;
	OverListView knowledgeListView;
	List<KnowledgeDetail> knowledgeItems;
	KnowledgeAdapter knowledgeAdapter;
	MediaControllerView mediaController;
	OverlayView overlayWidget;
	NetWorkFrameLayout netFrameLayout;
	
	private LinearLayout bottomLayout;
	/**
	 *  播放视频参数
	 */
	OrientationSensor orientationManager;
	VideoView videoView;
	FrameLayout waitingLayout;
	ImageView controlImage;
	ProgressBar loadingProgressBar;
	UMSocialService shareService;
	/**
	 * These listener objects are built at construction, before onCreate, so they hold this
	 * activity before any view exists; the handler is passed to OrientationSensor in initViews.
	 */
	Handler handler = new PlaybackHandler(this);
	View.OnClickListener clickListener = new HomeVideoClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);
	private TextView backText;
	private TextView errorText;
	TextView listTabText;
	TextView commentTabText;
	TextView commentCountText;

	List<QuestionDetail> questions;
	int totalCount;
	int pageNumber = 1;
	private int knowledgeSelectedIndex = 0;
	/**
	 * Row highlighted in the question adapter; it is reset to 0 when a login succeeds.
	 */
	int selectedIndex = 0;
	/**
	 * Page number sent by AsynGainData; a value of 1 makes onQuestionsLoaded auto-play the first
	 * question and update the count text.
	 */
	int pageNum = 1;
	protected int requestType = 1;
	
	/**
	 * Replaced in onCreate by the first child's id; without a usable "knowledge" extra, onCreate
	 * sends no request at all.
	 */
	int knowledgeId = 43990; //初始化视频列表的知识点
	
	QuestionDetail currentQuestion;
	VideoDetail videoDetail;
	Dynamic dynamic;
	UserRelated userRelated;
	
	boolean isFavorite = false;
	boolean isPraised = false;
	private boolean resumeVideo = false;
	private boolean fullScreen;
	private TextView collectText;
	private TextView praiseText;
	private TextView shareText;
	boolean ready;
	/**
	 * Id of the question whose video was last started; sendActionRequest sends it as the item id,
	 * and it stays 0 until a video with a URL starts.
	 */
	private int questionId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_knowledgetree_play_activity);
		netFrameLayout = UIUtil.find(this, R.id.net_framelayout);
		netFrameLayout.initLoadView();
		// initViews creates orientationManager and the views that setListeners and initSensor use,
		// so it must run before both.
		initViews();
		setListeners();
		orientationManager.initSensor();
		// Sends a click on the comment tab through clickListener, as if the user had tapped it.
		commentTabText.performClick();
		
		Intent intent = getIntent();
		if (intent != null) {
			KnowledgeDetail k = (KnowledgeDetail) getIntent().getSerializableExtra("knowledge");
			if (k != null) {
				List<KnowledgeDetail> details = k.getChild();
				if (details != null && details.size() > 0) {
					// The list shows the children; for example, children with ids 7 and 9 lead to
					// a first request for knowledge 7.
					knowledgeItems.addAll(details);
					knowledgeAdapter.notifyDataSetChanged();
					KnowledgeDetail kd = details.get(0);
					if (kd != null) {
						knowledgeId = kd.getKnowledge().getId();
						AsynGainData();
					}
				}
			}
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// resumeVideo is set by onPause, pausePlay and gotoLogin; it is cleared before seeking so
		// that onResume, which runs next, does not start the video a second time, so the sensors
		// that onPause unregistered are registered again here.
		if(resumeVideo) {
			resumeVideo = false;
			if(videoView != null) {
				videoView.seekTo(lastPlayPosition);//init the videoview with last position
				videoView.start();//need to start the videoview
				orientationManager.registerAllSensor();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When onPause is not followed by onRestart, play resumes where the paused player stands
		// without a seek, and the sensors come back.
		if(resumeVideo) {
			resumeVideo = false;
			if(videoView != null) {
				videoView.start();//need to start the videoview
				orientationManager.registerAllSensor();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// resumeVideo is set only when a player exists, so onResume after a pause without a player
		// does nothing.
		if(videoView != null) {
			resumeVideo = true;
			videoView.pause();
			lastPlayPosition = videoView.getCurrentPosition();
			orientationManager.unregisterAllSensor();// 取消传感器绑定，避免占用资源
		}
	}
	
	private void initViews() {
		// The sensor gets the playback handler so that it can post its orientation events to this
		// activity.
		orientationManager = new OrientationSensor(this, handler);
        ShareHelper.addPlatform(this);
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        shareService.setShareBoardListener(new ShareBoardListener(this));
        
		backText = (TextView) findViewById(R.id.home_knowledge_video_player_back_tv);
		videoView = (VideoView) findViewById(R.id.home_knowledge_video_play_videoview);
		loadingProgressBar = (ProgressBar) findViewById(R.id.home_knowledge_video_player_progressBar);
		errorText = (TextView) findViewById(R.id.home_knowledge_video_player_error_msg);
		waitingLayout = (FrameLayout) findViewById(R.id.home_knowledage_wating_layout);
		controlImage = (ImageView) findViewById(R.id.video_control_img);
		
		mediaController = new MediaControllerView(this);
		FrameLayout layout = (FrameLayout) findViewById(R.id.video_player_video_frame);
		// The controller is anchored on the video frame so it overlays the player area.
		mediaController.setAnchorView(layout);
		mediaController.setOnChangeOrientationListener(new OrientationClickListener(this));

		videoView.setMediaController(mediaController);
		int[] displaySize = UIUtil.getDisplaySize(this);
		LogUtil.d("------------" + displaySize[0] + " " + displaySize[1]);
		// The player height is 0.69 of the display width; a width of 1080 gives (int) 745.2 = 745.
		videoView.setLayoutParams(new LinearLayout.LayoutParams(displaySize[0], (int) (displaySize[0] * 0.69f)));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new HomeVideoCompletionListener(this));
		videoView.setOnErrorListener(new HomeVideoErrorListener(this));
		videoView.setOnStateChangedListener(new HomeVideoStateListener(this));
		
		listTabText = (TextView) findViewById(R.id.home_knowledge_video_player_list_tv);
		commentTabText = (TextView) findViewById(R.id.home_knowledge_video_player_comment_tv);
		commentCountText = (TextView) findViewById(R.id.home_knowledge_video_player_comment_count_tv);
		
		knowledgeListView = (OverListView) findViewById(R.id.home_knowledagetree_listview);
		knowledgeItems = new ArrayList<KnowledgeDetail>();
		knowledgeAdapter = new KnowledgeAdapter(this, knowledgeItems);
		knowledgeListView.setAdapter(knowledgeAdapter);
		knowledgeAdapter.setCurrentIndex(knowledgeSelectedIndex);

		questionListView = (PullToRefreshListView) findViewById(R.id.home_knowledagetree_list);
		questions = new ArrayList<QuestionDetail>();
		questionAdapter = new QuestionAdapter(this, questions, RequestManager.getInstance(this).getImageLoader());
		questionListView.setAdapter(questionAdapter);
		questionAdapter.setCurrentIndex(selectedIndex);
		
		bottomLayout = UIUtil.find(this, R.id.bottom_layout);
		collectText = (TextView) findViewById(R.id.home_knowledge_video_player_collect);
		praiseText = (TextView) findViewById(R.id.home_knowledge_video_player_zan);
		shareText = (TextView) findViewById(R.id.home_knowledge_video_player_share);
		
		// Mode.BOTH allows both pull-down and pull-up gestures, and both are routed to
		// HomeVideoRefreshListener.
		questionListView.setMode(PullToRefreshBase.Mode.BOTH);
		questionListView.setOnRefreshListener(new HomeVideoRefreshListener(this));
	}
	
/**
 * Builds one page request from the application's grade and subject, the current knowledgeId and
 * pageNum, limited to questions with video; KnowledgeTypeToken supplies the type the response is
 * parsed into.
 */
public void AsynGainData() {
		
		Map<String, String> parmas = new HashMap<String, String>();
		parmas.put(ParamKeys.PARAM_GRADE_ID, "" + BaseApplication.getApplication()
				.getGrade().getId());
		parmas.put(ParamKeys.PARAM_SUBJECT_ID, "" + BaseApplication.getApplication()
				.getSubject().getId());
		parmas.put(ParamKeys.PARAM_KNOWLEDGE_ID, knowledgeId +"");
		parmas.put(ParamKeys.PARAM_HAS_VIDEO, "1");
		parmas.put(ParamKeys.PARAM_FIELDS, ApiUrls.QUESTION_DETAIL_VIDEO_FIELDS);
		parmas.put(ParamKeys.PARAM_PAGE, pageNum + "");
		parmas.put(ParamKeys.PARAM_SIZE, ParamKeys.DEFAULT_PAGE_SIZE + "");
		RequestHelper.sendRequest(this, ApiUrls.QUESTION_LIST_URL,
				new KnowledgeResponseCallback(this),
				new KnowledgeTypeToken(this).getType(), parmas);
	}

	/**
	 * Needs a non-null video. It shows the spinner and waiting layout, hides the control image,
	 * loads the mp4 URL and starts it; ready is cleared so the new clip starts out not ready.
	 */
	final void playCurrentVideo() {
		AnalyticsHelper.onEvent(this, "event_video_list_topic_play");
		hideErrorMessage();
		loadingProgressBar.setVisibility(View.VISIBLE);
		waitingLayout.setVisibility(View.VISIBLE);
		controlImage.setVisibility(View.GONE);
		videoView.setVideoPath(video.getVideo_url_mp4());
		videoView.start();
		ready = false;
		refreshPraiseFavoriteState();
	}

	/**
	 * Unlike onPause, this leaves the orientation sensors registered; resumePlay seeks back to the
	 * saved position.
	 */
	public void pausePlay() {
		resumeVideo = true;
		videoView.pause();
		lastPlayPosition = videoView.getCurrentPosition();
	}
	
	public void resumePlay() {
		resumeVideo = false;
		videoView.seekTo(lastPlayPosition);//init the videoview with last position
		videoView.start();//need to start the videoview
	}
	
	/**
	 * Both flags are cleared first, so a missing userRelated leaves them false. Counts come from
	 * dynamic and show "0" when absent or not positive: praises 5 shows "5", and 0 or -1 shows
	 * "0". With no userRelated, the icons go to normal but the text colours keep their last
	 * values.
	 */
	final void refreshPraiseFavoriteState() {
		isFavorite = false;
		isPraised = false;
		if (userRelated != null) {
			if(userRelated.getIs_favorite() > 0) {
				isFavorite = true;
				collectText.setTextColor(getResources().getColor(R.color.blue_tint));
				collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_selected,0, 0, 0);
			} else {
				collectText.setTextColor(getResources().getColor(R.color.gray_b5));
				collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal,0, 0, 0);
			}
			if(userRelated.getIs_praise() > 0) {
				isPraised = true;
				praiseText.setTextColor(getResources().getColor(R.color.blue_tint));
				praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_selected,0, 0, 0);
			} else {
				praiseText.setTextColor(getResources().getColor(R.color.gray_b5));
				praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal,0, 0, 0);
			}
		} else {
			collectText.setText("0");
			praiseText.setText("0");
			collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal,0, 0, 0);
			praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal,0, 0, 0);
		}
		if (dynamic != null) {
			if (dynamic != null && dynamic.getPraises() > 0) {
				praiseText.setText( "" + dynamic.getPraises());
			} else {
				praiseText.setText( "0");
			}
			if (dynamic != null && dynamic.getFavorites() > 0) {
				collectText.setText("" + dynamic.getFavorites());
			} else {
				collectText.setText("0");
			}
		} else {
			collectText.setText("0");
			praiseText.setText("0");
			collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal,0, 0, 0);
			praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal,0, 0, 0);
		}
	}
	
	private void setListeners() {
		backText.setOnClickListener(clickListener);
		listTabText.setOnClickListener(clickListener);
		commentTabText.setOnClickListener(clickListener);
		commentCountText.setOnClickListener(clickListener);
		controlImage.setOnClickListener(clickListener);
		collectText.setOnClickListener(clickListener);
		praiseText.setOnClickListener(clickListener);
		shareText.setOnClickListener(clickListener);
		knowledgeListView.setOnItemClickListener(itemClickListener);
		questionListView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * position must be a valid index into questions, or List.get throws. The highlight and the
	 * current question fields change even when the question has no video URL, and in that case
	 * questionId keeps its previous value and nothing plays.
	 */
	public void playSubjectFormPostion(int position) {
		selectedIndex = position;
		questionAdapter.setCurrentIndex(position);
		questionAdapter.notifyDataSetChanged();
		QuestionDetail question = questions.get(position);
		if(question != null) {
			currentQuestion = question;
			videoDetail = currentQuestion.getVideoDetail();
			if(videoDetail != null) {
				video = videoDetail.getVideo();
				dynamic = videoDetail.getDynamic();
				userRelated = videoDetail.getUserRelated();
				if(video!= null && video.getVideo_url() != null  ) {
					questionId = question.getId();
					playCurrentVideo();
				}
			}
		}
	}
	
	/**
	 * Saves the position and sets resumeVideo before leaving, so onRestart can seek back after the
	 * login screen closes.
	 */
	final void gotoLogin() {
		lastPlayPosition = videoView.getCurrentPosition();
		resumeVideo = true;
		videoView.pause();
		Intent intent = new Intent(HomeVideoTreePlayActivity.this, LoginActivity.class);
		startActivityForResult(intent, LOGIN_REQUEST_CODE);
	}
	
	/**
	 * Item type "3" goes with the question id; the favorite URL is used unless requestType equals
	 * REQUEST_TYPE_PRAISE, in which case the praise URL is used.
	 */
	final void sendActionRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_TYPE, "3");
		params.put(ParamKeys.PARAM_ITEM_ID, questionId + "");
		String url = ApiUrls.FAVORITE_SAVE_URL;
		if(requestType == REQUEST_TYPE_PRAISE) {
			url = ApiUrls.PRAISE_SAVE_URL;
		}
		// Both the favorite and the praise requests are answered by FavoriteResponseCallback and
		// parsed with QuestionActionTypeToken.
		RequestHelper.sendRequest(this, url, new FavoriteResponseCallback(this),
				new QuestionActionTypeToken(this).getType(), params);
	}
	
	/**
	 * Only a result of 1 repeats the favorite or praise request; any other value drops it.
	 */
	public void refreshTokenResult(int result) {
		if(result == 1) {
			sendActionRequest();
		}
	}
	
	/**
	 * Null or empty items still refresh the adapter and show the bottom bar, so an empty result
	 * shows an empty list.
	 */
	final void onQuestionsLoaded(ArrayList<QuestionDetail> items) {
		if (items != null && items.size() > 0) {
			questions.addAll(items);
		}
		questionAdapter.notifyDataSetChanged();
		bottomLayout.setVisibility(View.VISIBLE);
		if(pageNum == 1) {
			if(questions.size() > 0) {
				QuestionDetail question = questions.get(0);
				if(question != null) {
					currentQuestion = question;
					videoDetail = currentQuestion.getVideoDetail();
					if(videoDetail != null) {
						video = videoDetail.getVideo();
						dynamic = videoDetail.getDynamic();
						userRelated = videoDetail.getUserRelated();
						if(video!= null && video.getVideo_url() != null  ) {
							questionId = question.getId();
							playCurrentVideo();
						}
					}
				}
			}
			// totalCount is shown in brackets, for example 12 shows "(12)", and only on the first
			// page.
			commentCountText.setText("(" + totalCount + ")");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	    /** 使用SSO授权必须添加如下代码 */
	    UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
	    if (ssoHandler != null) {
	       ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
	    }
	    if(resultCode == Activity.RESULT_OK) {
			if(LOGIN_REQUEST_CODE == requestCode) {
				// A successful login starts over from page 1 with an empty list and stopped
				// playback, so the reload can show data for the logged-in user.
				pageNum = 1;
				selectedIndex =0;
				questionAdapter.setCurrentIndex(selectedIndex);
				questions.clear();
				questionAdapter.notifyDataSetChanged();
				videoView.seekTo(0);
				videoView.stopPlayback();
				AsynGainData();
			} 
		} 
	}

	/**
	 * A true stretch flag means portrait, so the player leaves full screen and keeps the view's
	 * current ratio. For example, a display width of 1080 and a 1920x1080 view give a height of
	 * 1080*1080/1920 = 607 in integer arithmetic; the width>0 test avoids dividing by zero before
	 * layout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.d("onConfigurationChanged -----");
		int[] displaySize = UIUtil.getDisplaySize(this);
		
		int width = videoView.getWidth();
		int height = videoView.getHeight();
		if(orientationManager.getStretch_flag()) {
			exitFullScreen();
			if(width > 0) { 
				videoView.setVideoScale(displaySize[0], displaySize[0] * height/ width);
			}
		} else {
			enterFullScreen();
			// In full screen the video is scaled to the whole display size.
			videoView.setVideoScale(displaySize[0], displaySize[1]);
		}
	}
	
	/**
	 * Hides the back text, sets the window's fullscreen flag and gives the controller the
	 * normal-screen icon so that it offers the way back.
	 */
	private void enterFullScreen() {
		backText.setVisibility(View.GONE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		mediaController.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
		mediaController.show();
		fullScreen = true;
	}
	
	private void exitFullScreen() {
		backText.setVisibility(View.VISIBLE); 
		final WindowManager.LayoutParams attrs = getWindow().getAttributes(); 
		// The fullscreen bit is masked out of the attributes, and FLAG_LAYOUT_NO_LIMITS is cleared
		// as well.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		getWindow().setAttributes(attrs); 
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); 
		mediaController.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
		mediaController.show();
		fullScreen = false;
	}
	
	final void showPlayError(int what, int extra) {
		// The waiting layout keeps its state; only the spinner is hidden and the error text shown.
		errorText.setVisibility(View.VISIBLE);
		loadingProgressBar.setVisibility(View.GONE);
		// Error codes from MEDIA_ERROR_IO (-1004) up show the connection message and lower codes
		// show the generic one; what is not used.
		if(extra >= MediaPlayer.MEDIA_ERROR_IO)   {
			errorText.setText(getString(R.string.video_player_error_connect));
		} else {
			errorText.setText(getString(R.string.video_player_error));
		}
	}
	
	private void hideErrorMessage() {
		errorText.setVisibility(View.GONE);
	}
	
	/**
	 * Toggles the stretch flag and asks for the matching orientation: true goes with portrait and
	 * false with landscape, which onConfigurationChanged then reads.
	 */
	public void changeOrientation() {
		if(orientationManager.getStretch_flag()) {
			orientationManager.setStretch_flag(false);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			orientationManager.setStretch_flag(true);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	/**
	 * Only type 0 while landscape is requested goes back to portrait; any other call is ignored.
	 */
	public void changeOrientation(int type) {
		if(type == 0 && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	/**
	 * Back in landscape returns to portrait; back with the reverse flag set resets both flags and
	 * forces portrait; otherwise back finishes the activity. Back is always consumed, and other
	 * keys return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				orientationManager.unregisterSensor();
				changeOrientation();
				flag = true;
			} else if(orientationManager.getReverse_flag()) {
				orientationManager.unregisterSensor();
				orientationManager.setStretch_flag(true);
				orientationManager.setReverse_flag(false);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				flag = true;
			} else {
				finish();
				flag = true;
			}
		}
		return flag;
	}
	
}
