/*
 * Shows one question's video above a two-page pager of related questions and question details,
 * with favourite, praise and share actions along the bottom. Question data arrives through
 * onCallback, which stores the list, fills the detail page and the bottom counts, and, when asked
 * to play, points the video view at the question's mp4 address or shows a no-video state instead.
 * Activity pause and resume save and restore the playback position through savedPosition. The
 * orientation sensor's stretch flag, set by changeOrientation, decides whether a configuration
 * change enters or leaves full screen. Favourite and praise post to the server, and an OK activity
 * result reloads the user-related data.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.helper.OrientationSensor;
import com.zentavex.study.helper.ShareHelper;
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

/**
 * 显示试题的界面.
 */
public class QuestionActivity extends BaseActivity implements QuestionListCallback{
    private FrameLayout videoFrame;
    private TextView videoBackButton;
    MediaControllerView mediaController;
    private VideoView videoView;
    ProgressBar videoProgress;
    private TextView videoErrorMsg;
    FrameLayout videoWaitingLayout;
    ImageView videoControlImg;
    /**
     * Cleared by playVideo whenever a new video path is set.
     */
    boolean ready;

    private TitleBarView titleBar;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private TextView relatedTab;
    private TextView detailTab;
    private TextView relatedNumText;
    QuestionRelatedFragment relatedFragment;
    QuestionDetailFragment detailFragment;
    private boolean paused = false;   //停止标志.
    ArrayList<QuestionDetail> questions;  //关联题目.
    private boolean fullScreen;   //是否全屏.
    private int[] displaySize;        //屏幕大小.
    private int savedPosition = 0;    //储存位置.

    private LinearLayout bottomLayout;      //相关操作底部布局.
    private TextView favoriteText;
    private TextView praiseText;
    private TextView shareText;

    MessageDialog messageDialog;
    /**
     * Handed to the orientation sensor in initData, so the sensor reports through this activity's
     * handler.
     */
    private Handler handler = new QuestionHandler(this);
    OrientationSensor orientationSensor;

    QuestionDetail currentQuestion;  //当前试题.
    Dynamic dynamic;
    UserRelated userRelated;
    int actionType = 1;      //用户操作类型，1-收藏，2-点赞.
    boolean isFavorite = false;
    boolean isPraised = false;
    /**
     * Request code for the login screen opened when a user who is not logged in taps favourite;
     * onActivityResult does not check it.
     */
    private static final int LOGIN_REQUEST_CODE = 1;
    UMSocialService shareService;

    private boolean playing = false;
    /**
     * True once playVideo has run; noVideoPrompt clears it, and onCallback uses it to decide
     * whether restoreVideo must reset the controls before playing.
     */
    boolean videoStarted = false;
    /**
     * Video of the current question; playVideo reads its mp4 address, so it must be set before
     * that call.
     */
    Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_question_activity);
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused is only set true by pausePlay, so the first onResume after onCreate starts
        // nothing; later resumes seek back to the saved position, restart playback and re-register
        // the sensors.
        if (paused) {
            resumePlay();
            orientationSensor.registerAllSensor();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so savedPosition holds the position at the last pause and paused
        // stays true until resumePlay.
        pausePlay();
        orientationSensor.unregisterAllSensor();
    }

    private void initData() {
        questions = new ArrayList<QuestionDetail>();
        // Every method that touches orientationSensor, including onPause and noVideoPrompt, relies
        // on it being created here.
        orientationSensor = new OrientationSensor(this, handler);
        //加入友盟的分享.
        ShareHelper.addPlatform(this);
        // Used later by the share button to open the share panel and by onActivityResult to reach
        // the SSO handler.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        //设置分享面板监听.
        shareService.setShareBoardListener(new QuestionShareBoardListener(this));
    }

    /**
     * 初始化界面.
     */
    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setCenterText("详情");
        titleBar.link(this);
        videoFrame = (FrameLayout) findViewById(R.id.videoview_frame);
        videoBackButton = (TextView) findViewById(R.id.videoview_back);
        videoView = (VideoView) findViewById(R.id.videoview);
        videoProgress = (ProgressBar) findViewById(R.id.videoview_progressBar);
        videoErrorMsg = (TextView) findViewById(R.id.videoview_error_msg);
        videoWaitingLayout = (FrameLayout) findViewById(R.id.videoview_wating_layout);
        videoControlImg = (ImageView) findViewById(R.id.videoview_control_img);

        mediaController = new MediaControllerView(this);
        mediaController.setAnchorView((FrameLayout) findViewById(R.id.videoview_frame));
        mediaController.setOnChangeOrientationListener(new SensorToggleClickListener(this));
        videoView.setMediaController(mediaController);

        // Index 0 is used as the width and index 1 as the height; the video view below gets the
        // full width and 0.69 of it as height, e.g. 1080 wide gives 745 pixels high after the int
        // cast.
        displaySize = UIUtil.getDisplaySize(this);
        LogUtil.d("------------"+displaySize[0]+" "+displaySize[1]);
        //视频布局长宽设置.
        videoView.setLayoutParams(new LinearLayout.LayoutParams(displaySize[0], (int)(displaySize[0] * 0.69f)));

        videoView.setOnPreparedListener(new QuestionPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new QuestionErrorListener(this));
        videoView.setOnStateChangedListener(new QuestionStateChangedListener(this));

        relatedTab = (TextView)findViewById(R.id.question_related);
        detailTab = (TextView)findViewById(R.id.question_detail);
        relatedNumText = (TextView)findViewById(R.id.question_related_num);
        viewPager = (ViewPager)findViewById(R.id.question_vp);
        // Page order matters: selectRelatedTab uses item 0, while selectDetailTab and onCallback
        // use item 1, matching the order the fragments are added.
        relatedFragment = new QuestionRelatedFragment();
        detailFragment = new QuestionDetailFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(relatedFragment);
        fragments.add(detailFragment);
        viewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(),fragments));

        bottomLayout = UIUtil.find(this, R.id.bottom_layout);
        favoriteText = (TextView) findViewById(R.id.question_collect);
        praiseText = (TextView) findViewById(R.id.question_praise);
        shareText = (TextView) findViewById(R.id.question_share);

        // Swipes between pages go through this listener, while tab taps go through onClick.
        viewPager.setOnPageChangeListener(new QuestionPageChangeListener(this));
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        // The position is read before pausing so resumePlay can seek back to it; paused tells
        // onResume that a resume is owed.
        paused = true;
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    /**
     * 继续播放.
     */
    public void resumePlay() {
        paused = false;
        // Seeks to the position saved by the last pausePlay and then starts playback.
        videoView.seekTo(savedPosition);
        videoView.start();
    }

    //选择关联题目tab
    final void selectRelatedTab() {
        // Shows page 0, colours the related tab and its count blue with the sort background, and
        // greys the detail tab; selectDetailTab is the mirror image for page 1.
        viewPager.setCurrentItem(0);
        relatedTab.setTextColor(getResources().getColor(R.color.blue_tint));
        relatedNumText.setTextColor(getResources().getColor(R.color.blue_tint));
        detailTab.setTextColor(getResources().getColor(R.color.gray));
        relatedTab.setBackgroundResource(R.drawable.sort);
        detailTab.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    //选择详细tab.
    final void selectDetailTab() {
        viewPager.setCurrentItem(1);
        relatedTab.setTextColor(getResources().getColor(R.color.gray));
        relatedNumText.setTextColor(getResources().getColor(R.color.gray));
        detailTab.setTextColor(getResources().getColor(R.color.blue_tint));
        detailTab.setBackgroundResource(R.drawable.sort);
        relatedTab.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.question_related_layout) {
            AnalyticsHelper.onEvent(this, "event_knowledge_tree_related_topics");
            selectRelatedTab();
        } else if (vid == R.id.question_detail_layout) {
            AnalyticsHelper.onEvent(this, "event_knowledge_tree_topic_details");
            selectDetailTab();
        } else if (vid == R.id.videoview_back) {
            finish();
        } else if (vid == R.id.videoview_control_img) {
            mediaController.hide();
            videoWaitingLayout.setVisibility(View.GONE);
            videoView.start();
        } else if (vid == R.id.question_collect) {
            AnalyticsHelper.onEvent(this, "event_knowledge_tree_topic_collect");
            // Favourite needs a login: otherwise the login screen opens and its result arrives in
            // onActivityResult; praise below is sent without this check.
            if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                actionType = 1;
                sendActionRequest();
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST_CODE);
            }
        } else if (vid == R.id.question_praise) {
            AnalyticsHelper.onEvent(this, "event_knowledge_tree_topic_praise");
            actionType = 2;
            sendActionRequest();
        } else if (vid == R.id.question_share) {
            // The share message and link both use the current question's id, so currentQuestion
            // must already be set by onCallback.
            ShareHelper.setShareContent(this, getString(R.string.share_title), getString(R.string.share_question_content, "http://qrcode.studyapp.example/wap/question/"+currentQuestion.getId()), "http://qrcode.studyapp.example/wap/question/"+currentQuestion.getId(), null);
            shareService.openShare(this, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever the request code, reloads the current question's dynamic and
        // user-related data; the result is then offered to the share SSO handler, which is null
        // for request codes it does not own, hence the check.
        if (resultCode == RESULT_OK) { // 此处的 RESULT_OK 是系统自定义得一个常量
            taskGetUserRelated(currentQuestion.getId());
        }

        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 加载动态数据.
     * @param question
     */
    public void refreshDynamic(QuestionDetail question) {
        // Flags are reset first so a question without user data never keeps the previous
        // question's favourite or praise state. Three cases follow: no dynamic gives zero counts
        // and normal icons; dynamic without user data gives its counts with normal icons; with
        // user data each icon turns blue and its flag true when the matching is_ value is above 0.
        isFavorite = false;
        isPraised = false;
        if (question.getDynamic() != null) {
            if (question.getUserRelated() != null) {
                if (question.getUserRelated().getIs_favorite() > 0) {
                    isFavorite = true;
                    favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_selected, 0, 0, 0);
                    favoriteText.setTextColor(getResources().getColor(R.color.blue_tint));
                } else {
                    favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
                    favoriteText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                }
                if (question.getUserRelated().getIs_praise() > 0) {
                    isPraised = true;
                    praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_selected, 0, 0, 0);
                    praiseText.setTextColor(getResources().getColor(R.color.blue_tint));
                } else {
                    praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
                    praiseText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                }
            } else {
                favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
                favoriteText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
                praiseText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
            }
            // Concatenating with an empty string turns the counts into text, e.g. 12 favourites
            // shows "12".
            favoriteText.setText("" + question.getDynamic().getFavorites());
            praiseText.setText("" + question.getDynamic().getPraises());
        } else {
            favoriteText.setText("0");
            favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
            favoriteText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
            praiseText.setText("0");
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
            praiseText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
        }
    }

    /**
     * 加载问题回调方法.
     * @param questions
     * @param currentIndex
     * @param total
     * @param playVideo
     */
    @Override
    public void onCallback(ArrayList<QuestionDetail> questions, int currentIndex, int total, boolean playVideo) {
        AnalyticsHelper.onEvent(this, "event_knowledge_tree_topic_details");
        // A total of 0 shows the no-video state and returns before the list, bottom bar or count
        // are touched.
        if(total == 0) {
            noVideoPrompt();
            return;
        }

        // The activity keeps the caller's list reference.
        this.questions = questions;
        bottomLayout.setVisibility(View.VISIBLE);
        // Assumes the detail fragment's view has already been created, since its contentView is
        // used directly.
        detailFragment.contentView.setVisibility(View.VISIBLE);
        relatedNumText.setText(getString(R.string.knowledge_point_num, "" + total));
        // Without playVideo only the list, bottom bar and count change; the current question,
        // detail page and video stay as they were.
        if (playVideo) {
            viewPager.setCurrentItem(1);
            currentQuestion = questions.get(currentIndex);
            detailFragment.refreshDetail(currentIndex, total, this.currentQuestion);
            refreshDynamic(currentQuestion);

            // Any video still playing is stopped before the new question's video is chosen, even
            // if that question turns out to have none.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }

            if (currentQuestion != null) {
                dynamic = currentQuestion.getDynamic();
                userRelated = currentQuestion.getUserRelated();

                // The video detail and its video must both exist and the mp4 address must be
                // non-empty; any gap falls through to noVideoPrompt.
                if (currentQuestion.getVideoDetail() != null && currentQuestion.getVideoDetail().getVideo() != null) {
                    video = currentQuestion.getVideoDetail().getVideo();

                    if (video == null || video.getVideo_url_mp4() == null || video.getVideo_url_mp4().equals("")) {
                        noVideoPrompt();
                    } else {
                        // restoreVideo runs only when videoStarted is false, that is on the first
                        // play or after noVideoPrompt; back-to-back plays skip it.
                        if (!videoStarted) {
                            restoreVideo();
                        }
                        playVideo();
                        // The sensor is initialised only on the playing path; the no-video paths
                        // unregister all sensors instead.
                        orientationSensor.initSensor();
                    }
                } else {
                    noVideoPrompt();
                }
            } else {
                noVideoPrompt();
            }
        }
    }

    /**
     * 不存在视频.
     */
    public void noVideoPrompt() {
        // The controller is shown, hidden and then disabled, and the control image shows the
        // no-video icon and ignores taps; videoStarted goes false so the next playable question
        // runs restoreVideo first.
        mediaController.show();
        mediaController.hide();
        videoProgress.setVisibility(View.GONE);
        videoWaitingLayout.setVisibility(View.VISIBLE);
        videoControlImg.setBackgroundResource(R.drawable.novide_icon);
        videoControlImg.setVisibility(View.VISIBLE);
        videoControlImg.setClickable(false);
        mediaController.setEnabled(false);
        videoStarted = false;
        orientationSensor.unregisterAllSensor();
    }

    /**
     * 恢复视频初始状态
     */
    public void restoreVideo() {
        // Undoes noVideoPrompt's changes to the control image and the controller; the image's
        // visibility is left to playVideo.
        mediaController.show();
        videoControlImg.setBackgroundResource(R.drawable.video_play_start_bg);
        videoControlImg.setClickable(true);
        mediaController.setEnabled(true);
    }

    /**
     * 播放视频.
     */
    final void playVideo() {
        // The progress bar and waiting layout become visible and the control image hidden for the
        // new path; any earlier error message is cleared first.
        AnalyticsHelper.onEvent(this, "event_knowledge_tree_video_play");
        hideVideoError();
        videoProgress.setVisibility(View.VISIBLE);
        videoWaitingLayout.setVisibility(View.VISIBLE);
        videoControlImg.setVisibility(View.GONE);
        LogUtil.d("playVideo-------");
        videoView.setVideoPath(video.getVideo_url_mp4());
        videoView.start();
        ready = false;
        videoStarted = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("onConfigurationChanged -----");
        // Read fresh because width and height swap after a rotation; this local hides the field of
        // the same name.
        int[] displaySize = UIUtil.getDisplaySize(this);
        // The stretch flag, not newConfig, picks the mode: true goes back to the normal layout,
        // false fills the whole screen.
        if (orientationSensor.getStretch_flag()) {
            int vWidth = videoView.getWidth();
            int vHeight = videoView.getHeight();
            exitFullScreen();
            if (vWidth > 0) {
                // Keeps the view's current aspect ratio across the new width; multiplying before
                // dividing keeps integer precision, e.g. a 1080x745 view on a 1080-wide screen
                // scales to 1080x745, and the vWidth check avoids dividing by zero before layout.
                videoView.setVideoScale(displaySize[0], displaySize[0]*vHeight/vWidth);
            }
        } else {
            enterFullScreen();
            videoView.setVideoScale(displaySize[0], displaySize[1]);
        }
    }

    /**
     * 横屏时隐藏返回按钮并全屏显示窗口.
     */
    private void enterFullScreen() {
        videoBackButton.setVisibility(View.GONE);
        // The back button is hidden and the controller's background switches to the normal-screen
        // image while in full screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mediaController.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
        mediaController.show();
        fullScreen = true;
    }

    /**
     * 竖屏时显示返回按钮并取消窗口全屏.
     */
    private void exitFullScreen() {
        videoBackButton.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // FLAG_FULLSCREEN is removed by editing the window attributes directly;
        // FLAG_LAYOUT_NO_LIMITS is cleared as well.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mediaController.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
        mediaController.show();
        fullScreen = false;
    }

    /**
     * 显示视频播放过程中的错误.
     * @param what
     * @param extra
     */
    final void showVideoError(int what, int extra) {
        // The message stays visible until hideVideoError, which playVideo calls on the next play.
        videoErrorMsg.setVisibility(View.VISIBLE);
        videoProgress.setVisibility(View.GONE);
        // A value of extra from MEDIA_ERROR_IO (-1004) up shows the connection error message.
        // Anything below it shows the generic playback error.
        if(extra >= MediaPlayer.MEDIA_ERROR_IO) {
            videoErrorMsg.setText(getString(R.string.video_player_error_connect));
        } else {
            videoErrorMsg.setText(getString(R.string.video_player_error));
        }
    }

    /**
     * 隐藏播放过程中的错误.
     */
    private void hideVideoError() {
        videoErrorMsg.setVisibility(View.GONE);
    }

    /**
     * 改变方向.
     */
    public void changeOrientation() {
        // The flag is updated before the orientation is requested, so onConfigurationChanged sees
        // the new value: true means portrait, so it becomes false with a landscape request, and
        // the reverse.
        if(orientationSensor.getStretch_flag()) {
            orientationSensor.setStretch_flag(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            orientationSensor.setStretch_flag(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void changeOrientation(int type) {
        // Only type 0 while landscape is requested has an effect, forcing portrait; other types
        // and orientations do nothing.
        if (type == 0 && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
    }

    /**
     * 请求关于用户操作信息.
     */
    private void sendActionRequest() {
        // Type 1 and the current question id identify the item; actionType 1 posts to the
        // favourite URL and 2 to the praise URL, e.g. a praise tap sets 2 before calling, and any
        // other value leaves the URL empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_TYPE, "1");
        params.put(ParamKeys.PARAM_ITEM_ID, currentQuestion.getId()+"");
        String url = "";
        if(actionType == 1) {
            url = ApiUrls.FAVORITE_SAVE_URL;
        } else if(actionType == 2) {
            url = ApiUrls.PRAISE_SAVE_URL;

        }
        RequestHelper.sendRequest(this, url, new QuestionActionCallback(this), new QuestionActionTypeToken(this).getType(), params);
    }

    /**
     * 获取问题信息.
     * @param questionId
     */
    public void taskGetUserRelated(int questionId) {
        // Asks only for the dynamic and userRelated fields of the question; the reply goes to
        // QuestionResponseListener.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_QUESTION_ID, questionId+"");
        params.put(ParamKeys.PARAM_FIELDS, "dynamic,userRelated");
        RequestHelper.sendRequest(this, ApiUrls.QUESTION_GET_URL, new QuestionResponseListener(this), new QuestionTypeReference(this).getType(), params);
    }

    /**
     * 监听返回功能.
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in three ways: with landscape requested, the sensor stops and
        // changeOrientation flips to portrait; otherwise, when the reverse flag is set, the sensor
        // stops, both flags reset and portrait is requested; only then does back close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                orientationSensor.unregisterSensor();
                changeOrientation();
            } else if(orientationSensor.getReverse_flag()) {
                orientationSensor.unregisterSensor();
                orientationSensor.setStretch_flag(true);
                orientationSensor.setReverse_flag(false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
            return true;
        }
        // Other keys return false without reaching the superclass handler.
        return false;
    }
}
