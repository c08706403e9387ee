/*
 * Shows one question passed in the launching intent: its HTML stem, analysis and answer are
 * rendered off the main thread by ContentLoadTask, and when the question carries a non-empty MP4
 * URL an embedded video player with a media controller replaces the title bar. refreshDynamic
 * paints the favorite and praise counts and icons. The collect and praise buttons post to the
 * server through sendActionRequest, with pendingAction choosing the endpoint. playbackPosition and
 * wasPaused are shared by onPause, onResume and the login detour, so playback restarts where it
 * stopped. The orientation helper's stretch and reverse flags drive full-screen switching, and
 * leaving returns the question, its list position and needsRefresh to the caller.
 */
package com.zentavex.study.activity.study;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.helper.NetworkImageGetter;
import com.zentavex.study.helper.OrientationSensor;
import com.zentavex.study.helper.ShareHelper;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.widget.MessageDialog;
import com.zentavex.study.widget.TitleBarView;
import com.zentavex.study.widget.MediaControllerView;
import com.zentavex.study.widget.VideoView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuestionDetailActivity extends BaseActivity {
	private TitleBarView titleBar;
	private ImageView backButton;
	private FrameLayout videoFrame;
	private TextView videoBack;

	VideoView videoView;
	ProgressBar progressBar;
	private TextView errorMsgView;
	FrameLayout loadingLayout;
	ImageView controlImage;
	MediaControllerView mediaController;
	Intent resultIntent;
	
	private TextView contentView;
	private TextView analyzeView;
	private TextView answerView;

	private TextView collectView;
	private TextView praiseView;
	
	private NetworkImageGetter imageGetter;
	
	private boolean fullScreen;
	/**
	 * wasPaused tells onResume whether to seek back to playbackPosition, the millisecond offset
	 * read from VideoView.getCurrentPosition, and restart playback.
	 */
	private boolean wasPaused = false;
	private int playbackPosition = 0;
	boolean prepared;
	/**
	 * Selects the endpoint in sendActionRequest: 1 is the favorite save URL and 2 the praise save
	 * URL.
	 */
	int pendingAction = 1;
	public String emptyText;

	private int[] displaySize;

	QuestionDetail question;
	private Video video;
	Dynamic dynamic;
	UserRelated userRelated;
	
	OrientationSensor sensorHelper;
	/**
	 * Created at field initialization so it already exists when initData hands it to the
	 * OrientationSensor.
	 */
	private Handler handler = new OrientationHandler(this);
	int position;
	MessageDialog orientationDialog;
	boolean isFavorite = false;
	boolean isPraised = false;
	/**
	 * Sent back to the caller as the isRefresh extra whenever the activity finishes with a result.
	 */
	boolean needsRefresh = false;
	UMSocialService shareService;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.study_paper_question_detail_activity);
		// initData must run first because initViews reads question, displaySize and sensorHelper,
		// and refreshDynamic then needs the views that initViews looked up.
		initData();
		initViews();
		refreshDynamic(question);
		// Turning HTML into Spanned text with a network image getter can be slow, so it runs in
		// ContentLoadTask and the result is applied on the main thread.
		new ContentLoadTask().execute(new QuestionDetail[] { question });
	}

	private void initData() {
		// The caller must supply this extra, since the following lines dereference question
		// without a null check.
		question = (QuestionDetail) getIntent().getSerializableExtra(
				"curQuestion");
		// Defaults to -1 when the caller sent no position, and is echoed back unchanged in the
		// result intent.
		position = getIntent().getIntExtra("position", -1);
		imageGetter = new NetworkImageGetter(this, RequestManager.getInstance(
				this).getImageLoader());
		emptyText = this.getString(R.string.common_empty);
		resultIntent = new Intent();
		dynamic = question.getDynamic();
		userRelated = question.getUserRelated();
		displaySize = UIUtil.getDisplaySize(this);
		sensorHelper = new OrientationSensor(this, handler);
		
		//onekeyshare
		ShareHelper.addPlatform(this);
		// The share service is set up here so that onActivityResult can route single-sign-on
		// callbacks through its config.
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.setShareBoardListener(new ShareBoardListener(this));
	}

	private void initViews() {

		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText("题目详情");

		backButton = UIUtil.find(titleBar,
				R.id.titlebar_left_image);
		backButton.setOnClickListener(new BackClickListener(this));
		
		contentView = (TextView) findViewById(R.id.content_tv);
		analyzeView = (TextView) findViewById(R.id.analyze_tv);
		answerView = (TextView) findViewById(R.id.answer_tv);
		collectView = (TextView) findViewById(R.id.question_collect);
		praiseView = (TextView) findViewById(R.id.question_praise);

		videoFrame = (FrameLayout) findViewById(R.id.videoview_frame);
		videoBack = (TextView) findViewById(R.id.videoview_back);
		videoView = (VideoView) findViewById(R.id.videoview);
		progressBar = (ProgressBar) findViewById(R.id.videoview_progressBar);
		errorMsgView = (TextView) findViewById(R.id.videoview_error_msg);
		loadingLayout = (FrameLayout) findViewById(R.id.videoview_wating_layout);
		controlImage = (ImageView) findViewById(R.id.videoview_control_img);

		mediaController = new MediaControllerView(this);
		mediaController.setAnchorView((FrameLayout) findViewById(R.id.videoview_frame));
		mediaController.setOnChangeOrientationListener(new OrientationChangeListener(this));
		videoView.setMediaController(mediaController);
		// The video area spans the full display width and is 0.69 of that tall; a 1080 px wide
		// screen gives 1080 * 0.69 = 745.2, truncated to 745 px.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				displaySize[0], (int) (displaySize[0] * 0.69f));
		videoView.setLayoutParams(layoutParams);
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));
		videoView.setOnStateChangedListener(new StateChangedListener(this));

		// Video mode needs a video detail, its video and a non-empty MP4 URL; in every other case
		// the title bar is shown and the video frame hidden. Only video mode starts playback and
		// initializes the orientation sensor.
		if (question.getVideoDetail() != null && question.getVideoDetail().getVideo() != null) {
			video = question.getVideoDetail().getVideo();
			if (video == null || video.getVideo_url_mp4() == null
					|| video.getVideo_url_mp4().equals("")) {
				titleBar.setVisibility(View.VISIBLE);
				videoFrame.setVisibility(View.GONE);
			} else {
				titleBar.setVisibility(View.GONE);
				videoFrame.setVisibility(View.VISIBLE);
				playVideo();
				sensorHelper.initSensor();
			}
		} else {
			titleBar.setVisibility(View.VISIBLE);
			videoFrame.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// wasPaused is false on the first resume, so nothing is sought; after onPause or
		// requireLogin it restores the saved position and re-registers the sensors.
		if (wasPaused) {
			resumePlay();
			sensorHelper.registerAllSensor();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		pausePlay();
		sensorHelper.unregisterAllSensor();
	}

	public void pausePlay() {
		wasPaused = true;
		// The position is captured before pausing so resumePlay can seek back to it.
		playbackPosition = videoView.getCurrentPosition();
		videoView.pause();
	}

	public void resumePlay() {
		wasPaused = false;
		videoView.seekTo(playbackPosition);
		videoView.start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Builds the same result extras as the back-key path in onKeyDown, so the caller gets one
		// result shape from either exit.
		case R.id.videoview_back:
			resultIntent = new Intent();
			resultIntent.putExtra("backQuestion", question);
			resultIntent.putExtra("position", position);
			resultIntent.putExtra("isRefresh", needsRefresh);
			setResult(Activity.RESULT_OK, resultIntent);
			QuestionDetailActivity.this.finish();
			break;
		case R.id.videoview_control_img:
			// Tapping the play image hides the controller and the waiting overlay before playback
			// resumes.
			mediaController.hide();
			loadingLayout.setVisibility(View.GONE);
			videoView.start();
			break;
		case R.id.question_collect:
			// Favoriting checks the login flag in shared preferences first and otherwise sends the
			// user to log in; praising sends its request without that check.
			boolean isLogin = app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN);
			if(isLogin){
				pendingAction = 1;
				sendActionRequest();
			} else {
				requireLogin();
			}
			break;
		case R.id.question_praise:
			pendingAction = 2;
			sendActionRequest();
			break;
		case R.id.question_share:
			String url = "http://qrcode.example/wap/question/"+question.getId();
			// The share text and link are built from the question id before the share board opens.
			String text = getString(R.string.share_question_content, url);
			ShareHelper.setShareContent(this, getString(R.string.share_title), text, url, null);
			shareService.openShare(this, false);
			break;
		}
	}
	
	private void requireLogin() {
		// Saves the position and sets wasPaused just as pausePlay does, so onResume restores
		// playback when LoginActivity returns.
		playbackPosition = videoView.getCurrentPosition();
		wasPaused = true;
		videoView.pause();
		Intent intent = new Intent(this, LoginActivity.class);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Single-sign-on results from sharing are forwarded to the matching handler if one exists
		// for this request code. Any RESULT_OK, login included, then refetches this question's
		// dynamic and userRelated data.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
		}
		if(resultCode==RESULT_OK){
			taskGetUserRelated(question.getId());
		}
	}
	
	/**
	 * Both flags are reset first and become true only when userRelated reports a positive
	 * is_favorite or is_praise. userRelated is consulted only when dynamic is present; with no
	 * dynamic, both counts show "0" with the normal icons.
	 */
	public void refreshDynamic(QuestionDetail question) {
		isFavorite = false;
		isPraised = false;
		if(question.getDynamic()!=null){
			if(question.getUserRelated() != null){
				if(question.getUserRelated().getIs_favorite() > 0) {
					isFavorite = true;
					collectView.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.video_player_favroite_selected, 0, 0, 0);
					collectView.setTextColor(getResources().getColor(R.color.blue_tint));
				} else {
					collectView.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.video_player_favroite_normal, 0, 0, 0);
					collectView.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
				}
				if(question.getUserRelated().getIs_praise() > 0) {
					isPraised = true;
					praiseView.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.video_zan_selected, 0, 0, 0);
					praiseView.setTextColor(getResources().getColor(R.color.blue_tint));
				} else {
					praiseView.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.video_zan_normal, 0, 0, 0);
					praiseView.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
				}
			} else {
				collectView.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.video_player_favroite_normal, 0, 0, 0);
				collectView.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
				praiseView.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.video_zan_normal, 0, 0, 0);
				praiseView.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
			}
			// Appending "" makes a String, because TextView.setText(int) would treat the count as
			// a resource id.
			collectView.setText(question.getDynamic().getFavorites()+"");
			praiseView.setText(question.getDynamic().getPraises()+"");
		} else {
			collectView.setText("0");
			collectView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.video_player_favroite_normal, 0, 0, 0);
			collectView.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
			praiseView.setText("0");
			praiseView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.video_zan_normal, 0, 0, 0);
			praiseView.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
		}
	}

	private void playVideo() {
		// Shows the spinner and waiting overlay and hides the play image while the new source
		// loads; prepared is reset to false for that source.
		hideError();
		progressBar.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		controlImage.setVisibility(View.GONE);
		LogUtil.d("playVideo-------");
		videoView.setVideoPath(video.getVideo_url_mp4());
		videoView.start();
		prepared = false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.d("onConfigurationChanged -----");
		int[] size = UIUtil.getDisplaySize(this);
		// A true stretch flag means portrait. The width and height are read from the current view
		// so the video keeps its aspect: a 1920x1080 view on a 1080 px wide portrait screen
		// becomes 1080 * 1080 / 1920 = 607 px tall. The w > 0 guard avoids dividing by zero before
		// layout. In landscape the video fills the whole display.
		if (sensorHelper.getStretch_flag()) {
			// 竖屏

			int w = videoView.getWidth();
			int h = videoView.getHeight();
			exitFullScreen();
			if (w > 0) {
				videoView.setVideoScale(size[0], size[0] * h / w);
			}
		} else {
			// 横屏
			enterFullScreen();
			videoView.setVideoScale(size[0], size[1]);
		}
	}

	private void enterFullScreen() {
		// Hides the back view, requests a full-screen window and switches the controller button to
		// the normal-screen icon.
		videoBack.setVisibility(View.GONE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mediaController
				.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
		mediaController.show();
		fullScreen = true;
	}

	private void exitFullScreen() {
		videoBack.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears the full-screen bit in the window attributes and also clears
		// FLAG_LAYOUT_NO_LIMITS, then swaps the controller icon back.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		mediaController
				.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
		mediaController.show();
		fullScreen = false;
	}

	/**
	 * The message depends only on extra. MEDIA_ERROR_TIMED_OUT (-110) and 0 are at least -1004, so
	 * they show the connection message, while MEDIA_ERROR_MALFORMED (-1007) shows the generic one.
	 */
	final void onPlayError(int what, int extra) {
		errorMsgView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		// extra codes from MEDIA_ERROR_IO (-1004) up are shown as connection errors
		if (extra >= MediaPlayer.MEDIA_ERROR_IO) {
			errorMsgView.setText(getString(R.string.video_player_error_connect));
		} else {
			errorMsgView.setText(getString(R.string.video_player_error));
		}
	}

	private void hideError() {
		errorMsgView.setVisibility(View.GONE);
	}

	public void changeOrientation() {
		// Flips the stretch flag before requesting the opposite orientation, so
		// onConfigurationChanged reads the new flag when choosing the full-screen or portrait
		// layout.
		if (sensorHelper.getStretch_flag()) {
			sensorHelper.setStretch_flag(false);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			sensorHelper.setStretch_flag(true);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	/**
	 * Only forces portrait when type is 0 and landscape is currently requested; otherwise
	 * nothing changes.
	 */
	public void changeOrientation(int type) {
		if (type == 0
				&& getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	
	private void sendActionRequest(){
		Map<String, String> params = new HashMap<String, String>();
		// Type "1" is sent together with the question id. The response goes to
		// ActionResponseListener, parsed with the type that ActionResultType supplies.
		params.put(ParamKeys.PARAM_TYPE, "1");
		params.put(ParamKeys.PARAM_ITEM_ID, question.getId() + "");
		String url = "";
		if(pendingAction == 1){
			url = ApiUrls.FAVORITE_SAVE_URL;
		} else if(pendingAction == 2){
			url = ApiUrls.PRAISE_SAVE_URL;
		}
		RequestHelper.sendRequest(this, url, new ActionResponseListener(this), 
				new ActionResultType(this).getType(), params);
	}
	

	public void taskGetUserRelated(int id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_QUESTION_ID, id + "");
		// Requests only the dynamic and userRelated fields of this question, which is what
		// refreshDynamic paints.
		params.put(ParamKeys.PARAM_FIELDS, "dynamic,userRelated");
		RequestHelper.sendRequest(this, ApiUrls.QUESTION_GET_URL,
				new UserRelatedCallback(this),
				new UserRelatedType(this).getType(), params);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println(getRequestedOrientation());
			// In landscape, Back first returns to portrait through changeOrientation instead of
			// closing. In portrait with the reverse flag set, it forces portrait and resets both
			// flags. Only in the remaining case does it finish with the result extras.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				sensorHelper.unregisterSensor();
				changeOrientation();
			} else {
				if (sensorHelper.getReverse_flag()) {
					sensorHelper.unregisterSensor();
					sensorHelper.setStretch_flag(true);
					sensorHelper.setReverse_flag(false);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					resultIntent = new Intent();
					resultIntent.putExtra("backQuestion", question);
					resultIntent.putExtra("position", position);
					resultIntent.putExtra("isRefresh", needsRefresh);
					setResult(Activity.RESULT_OK, resultIntent);
					QuestionDetailActivity.this.finish();
				}
			}
			return true;
		} else{
			// Other keys return false without calling super, so they are reported as unhandled.
			return false;
		}
	}


	/**
	 * A raw AsyncTask: onCreate passes a QuestionDetail[] as the whole varargs array, which is why
	 * the cast in doInBackground succeeds.
	 */
	class ContentLoadTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return buildContent((QuestionDetail[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showContent((ArrayList<Spanned>)result);
		}
		
		protected ArrayList<Spanned> buildContent(QuestionDetail... params) {
			QuestionDetail question = params[0];
			Spanned content = Html.fromHtml(StudyUtil.makeContentNoIndex(question, false), imageGetter, null);
			// An analysis or answer equal to the empty string is replaced by the common empty-text
			// resource, so the section never renders blank.
			Spanned analyze = Html.fromHtml("".equals(question.getAnalyze())?emptyText:question.getAnalyze(), imageGetter, null);
			Spanned answer = Html.fromHtml("".equals(StudyUtil.makeAnswerContent(question, 0))?emptyText:StudyUtil.makeAnswerContent(question, 0), imageGetter, null);
			ArrayList<Spanned> data = new ArrayList<Spanned>();
			data.add(content);
			data.add(analyze);
			data.add(answer);
			return data;
		}
		
		/**
		 * The list order is content, analysis, answer, matching buildContent; a shorter list
		 * clears all three views instead of showing part of them.
		 */
		protected void showContent(ArrayList<Spanned> result) {
			try{
			try{
			contentView.setText(result.get(0));
			analyzeView.setText(result.get(1));
			answerView.setText(result.get(2));
			}catch(IndexOutOfBoundsException e){
				contentView.setText("");
				analyzeView.setText("");
				answerView.setText("");
			}
			}catch(Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
}
