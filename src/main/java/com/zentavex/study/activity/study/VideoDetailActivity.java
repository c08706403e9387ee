/*
 * Shows a swipeable pager of video pages built from the application's shared VideoDetail list, and
 * binds the single set of player, loading and pay widgets to whichever page is current. initPager
 * inflates one page per detail and binds the starting position. PageChangeListener rebinds on
 * every selection, so fields such as videoView, loadingLayout and payInfoLayout point into the
 * selected page. loadDetail plays the mp4 only when the user is VIP or the detail's Authority
 * allows it, otherwise it leaves the pay info visible; onActivityResult repeats that check after
 * the coin-purchase or VIP screen returns. OrientationSensor's stretch flag drives full screen
 * versus portrait, and the back key unwinds landscape before finishing with result extras.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.personal.BuyZentavexActivity;
import com.zentavex.study.model.Authority;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.model.VideoPrice;
import com.zentavex.study.model.Vip;
import com.zentavex.study.helper.OrientationSensor;
import com.zentavex.study.helper.ShareHelper;
import com.zentavex.study.util.StringFormatUtil;
import com.zentavex.study.widget.CustomViewPager;
import com.zentavex.study.widget.MediaControllerView;
import com.zentavex.study.widget.TitleBarView;
import com.zentavex.study.widget.VideoView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * OperateOK is the operate callback: it opens the coin purchase screen with request code 1, which
 * onActivityResult handles.
 */
public class VideoDetailActivity extends BaseActivity implements com.zentavex.study.widget.DialogUtil.OnOperateListener {


    /**
     * Filled only when the back key finishes the screen, then returned with RESULT_OK.
     */
    Intent resultIntent;
    /**
     * Width and height from UIUtil at creation; the width alone sizes the portrait player in
     * bindVideoPage.
     */
    private int[] displaySize;
    OrientationSensor orientationSensor;
    LinearLayout analyzeLayout;
    LinearLayout payInfoLayout;
    Video currentVideo;
    private LinearLayout payLayout;
    private TextView payCoinText;
    private TextView coinBalanceText;
    VideoPrice videoPrice;
    private Authority authority;
    /**
     * Set from the price string in showPrice; Float.parseFloat throws NumberFormatException if
     * that string is not numeric.
     */
    float coinPrice;

    /**
     * Rebinds the shared widget fields to the newly selected page; the playback check runs first,
     * while the fields still point at the previous page.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            // Stops the page being left: restores its cover and control button, pauses it and
            // rewinds it to the start.
            if(videoView.isPlaying()) {
                loadingLayout.setVisibility(View.VISIBLE);
                controlImage.setVisibility(View.VISIBLE);
                videoView.pause();
                videoView.seekTo(0);
            }
            currentPosition=position;
            currentDetail = details.get(position);
            // bindVideoPage reassigns videoView and the other view fields to the new page and
            // calls loadDetail, which decides whether that page plays.
            bindVideoPage(pageViews.get(position),details.get(position));
            mediaController.show();
            progressBar.setProgress(0);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    public CustomViewPager viewPager;
    public String emptyString;
    private TitleBarView titleBar;

    private ImageView leftImage;

    private List<View> pageViews;
    private VideoPagerAdapter pagerAdapter;
    private ArrayList<VideoDetail> details;
    private FrameLayout videoFrame;
    private TextView backText;
    VideoView videoView;
    ProgressBar progressBar;
    private TextView errorText;
    FrameLayout loadingLayout;
    private ImageView playImage;
    ImageView controlImage;
    MediaControllerView mediaController;
    boolean videoPrepared;
    private boolean fullScreen;
    /**
     * The -1 is replaced in initState by the intent's "position" extra, which defaults to 0.
     */
    int currentPosition=-1;
    private boolean paused=false;
    /**
     * Playback position in milliseconds captured by pausePlay and restored by resumePlay.
     */
    private int pausedPosition=0;
    boolean isRefresh=false;
    /**
     * Lets initPager bind the starting page only once, even if initPager runs again.
     */
    private boolean firstLoad = true;
    VideoDetail currentDetail;
    boolean resumed=false;
    /**
     * Becomes 1 once OperateOK starts a purchase; from then on showWaitingLayer keeps the control
     * image hidden.
     */
    int payStatus =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initState creates orientationSensor and displaySize, and initTitleBar
        // assigns titleBar before it calls initPager, because loadDetail uses all three.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_paper_question_detail_activity);
        initState();
        initTitleBar();
        initLoadingDialog();
    }

    private void initState() {
        // Used directly as an index into details and pageViews, so a value outside the list size
        // throws IndexOutOfBoundsException in initPager.
        currentPosition = getIntent().getIntExtra("position", 0);
        emptyString = this.getString(R.string.common_empty);
        resultIntent = new Intent();
        displaySize = UIUtil.getDisplaySize(this);
        // The handler field is set by its initializer during construction, so it already exists
        // when the sensor receives it here.
        orientationSensor=new OrientationSensor(this, handler);

        ShareHelper.addPlatform(this);
    }


    /**
     * Does nothing beyond setCurrentItem when the application has no detail list. An empty list
     * builds an empty pager and binds no page.
     */
    private void initPager() {
        details = app.getVideoDetailArrayList();
        if (details != null) {

            viewPager = (CustomViewPager) findViewById(R.id.videoview_viewpager);
            pageViews = new ArrayList<View>();
            LayoutInflater mLi = getLayoutInflater();
            for (VideoDetail detail:details) {
                // Pages are inflated without a parent; the adapter receives the finished views.
                View view = mLi.inflate(R.layout.study_paper_question_detail_layout, null);
                fillPageText(view,detail);
                pageViews.add(view);
            }
            pagerAdapter = new VideoPagerAdapter(pageViews);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new PageChangeListener());
        }
        if (details!=null&&details.size()>0&&firstLoad) {
            currentDetail = details.get(currentPosition);
            bindVideoPage(pageViews.get(currentPosition),details.get(currentPosition));
            firstLoad=false;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(currentPosition);
        }
    }

    /**
     * There is one set of widget fields for the whole screen. Calling this moves every field,
     * click listener and player listener onto the given page's views.
     */
    private void bindVideoPage(View view, VideoDetail detail) {


        videoFrame = (FrameLayout) view.findViewById(R.id.videoview_frame);
        backText = (TextView) view.findViewById(R.id.videoview_back);
        videoView = (VideoView) view.findViewById(R.id.videoview);
        progressBar = (ProgressBar) view.findViewById(R.id.videoview_progressBar);
        errorText = (TextView) view.findViewById(R.id.videoview_error_msg);
        loadingLayout = (FrameLayout) view.findViewById(R.id.videoview_wating_layout);
        controlImage = (ImageView) view.findViewById(R.id.videoview_control_img);
        playImage = (ImageView) view.findViewById(R.id.paper_paly_img);

        // Gray cover shown until playback starts; setLoadingVisibility later makes it transparent.
        loadingLayout.setBackgroundColor(Color.parseColor("#E5E5E5"));
        playImage.setVisibility(View.VISIBLE);
        backText.setOnClickListener(clickListener);
        controlImage.setOnClickListener(clickListener);



        analyzeLayout = UIUtil.find(view,R.id.question_answer_analyze_layout);
        payInfoLayout = (LinearLayout)UIUtil.find(view,R.id.video_pay_info_layout);
        payLayout = (LinearLayout)UIUtil.find(view,R.id.video_pay_layout);
        payCoinText = (TextView)UIUtil.find(view,R.id.video_pay_coin_tv);
        coinBalanceText = (TextView)UIUtil.find(view,R.id.coin_balance_tv);
        payInfoLayout.setOnClickListener(clickListener);
        payLayout.setOnClickListener(clickListener);

        // Reuses a controller that is already attached to this page's video view, so returning to
        // a page does not create a second one.
        if(videoView.getMediaController()==null)
        {
            mediaController = new MediaControllerView(this);
            mediaController.setAnchorView((FrameLayout) view.findViewById(R.id.videoview_frame));
        }else
        {
            mediaController=videoView.getMediaController();
        }
        mediaController.setOnChangeOrientationListener(playerListener);
        mediaController.setOpenVipViewListener(new OpenVipListener(this));
        videoView.setMediaController(mediaController);
        // The player height is 0.69 of the screen width, e.g. width 1080 gives (int)745.2 = 745
        // pixels.
        videoView.setLayoutParams(new LinearLayout.LayoutParams(displaySize[0], (int)(displaySize[0]*0.69f)));

        videoView.setOnPreparedListener(playerListener);
        videoView.setOnCompletionListener(playerListener);
        videoView.setOnErrorListener(playerListener);
        videoView.setOnStateChangedListener(playerListener);

        loadDetail(detail);


    }
    /**
     * Sets only the title text; a null detail or video leaves the layout's default text.
     */
    private void fillPageText(View view,VideoDetail detail) {
        TextView contentText = (TextView) view.findViewById(R.id.content_tv);

        if (detail != null && detail.getVideo() != null) {
            contentText.setText(detail.getVideo().getTitle());
        }
    }

    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setCenterText("题目详情");
        leftImage = UIUtil.find(titleBar,R.id.titlebar_left_image);
        leftImage.setOnClickListener(clickListener);
        initPager();


    }

    /**
     * Hides the analysis area and player first, so each path below decides what is shown again.
     */
    private void loadDetail(VideoDetail detail) {
        analyzeLayout.setVisibility(View.GONE);
        videoFrame.setVisibility(View.GONE);
        if(detail!=null) {
            currentVideo = detail.getVideo();
            authority = detail.getAuthority();
            videoPrice = detail.getVideoPrice();
            showPrice(videoPrice);

            // updateVipState also stops playback on the current video view before the new video is
            // loaded.
            updateVipState();

            // Without a video or mp4 URL the page stays with its player hidden and no further
            // setup.
            if(currentVideo==null||currentVideo.getVideo_url_mp4()==null) {
                return;
            }
            titleBar.setVisibility(View.GONE);
            videoFrame.setVisibility(View.VISIBLE);
            // Authorized users get the video loaded and the sensor started. Other users keep the
            // pay info visible, and the controller shows the open-VIP label.
            if (isVipOrAuthorized(authority)) {
                payInfoLayout.setVisibility(View.GONE);
                videoLoading(currentVideo.getVideo_url_mp4());
                orientationSensor.initSensor();
            } else {
                mediaController.setOpenVipValue(R.string.open_vip);
                analyzeLayout.setVisibility(View.GONE);
            }

        }else {
            titleBar.setVisibility(View.VISIBLE);
            videoFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the loading layer from the gray cover to a transparent overlay and always hides the
     * play image.
     */
    private void setLoadingVisibility(int visibility) {
        loadingLayout.setVisibility(visibility);
        playImage.setVisibility(View.GONE);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }




    /**
     * Playback is only resumed after pausePlay() has run, so the first resume does not seek, and
     * only when a page was bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed=true;
        if(paused && videoView != null) {
            showWaitingLayer();
            resumePlay();
            // Sensors are registered again only on this resumed path; the first start relies on
            // initSensor in loadDetail.
            orientationSensor.registerAllSensor();
        }
    }


    @Override
    protected void onPause() {
        // pausePlay saves the position before the sensors stop, so a later onResume can seek back
        // to it.
        super.onPause();
        pausePlay();
        orientationSensor.unregisterAllSensor();
    }


    /**
     * The paused flag is set even when no page was bound, but onResume checks videoView before
     * resuming.
     */
    public void pausePlay() {
        paused=true;
        if(videoView!=null) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void resumePlay() {
        paused=false;
        if(videoView!=null) {
            // Only seeks to the saved position; nothing here calls start.
            videoView.seekTo(pausedPosition);
        }
    }
    /**
     * Request code 1 comes from OperateOK() (coins bought), 2 from OpenVipListener (VIP screen). Code 2
     * also refreshes the VIP label. The video loads only if it may now be watched; bought coins still
     * pay for it on the pay layout, whose price and balance are shown again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any successful return shows the analysis area, before the checks below.
            analyzeLayout.setVisibility(View.VISIBLE);

            if(requestCode==2) {
                updateVipState();
            }
            if(currentVideo==null||currentVideo.getVideo_url_mp4()==null) {
                this.showToast("视频地址无效");
                return;
            }
            if (!isVipOrAuthorized(authority)) {
                showPrice(videoPrice);
                return;
            }
            payInfoLayout.setVisibility(View.GONE);
            videoLoading(currentVideo.getVideo_url_mp4());
            // Reached only after the video may now be watched, with the pay info hidden and
            // loading started.
            LogUtil.d("yangsl","onActivityResult "+pausedPosition);

        }
    }
    /**
     * Resets videoPrepared and shows the progress and loading layers before setting the path, so
     * the prepared callback finds them in their loading state.
     */
    public void videoLoading(String url) {
        LogUtil.d("loadingVideo-------");
        hideError();
        progressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        controlImage.setVisibility(View.GONE);
        videoPrepared=false;
        videoView.setVideoPath(url);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("onConfigurationChanged -----");
        int[] size = UIUtil.getDisplaySize(this);
        // A true stretch flag comes from changeOrientation requesting portrait. The size is read
        // before leaving full screen so the aspect ratio can be kept, e.g. 1920x1080 scaled to
        // width 1080 gives 1080*1080/1920 = 607.
        if (orientationSensor.getStretch_flag()) {
            int videoWidth = videoView.getWidth();
            int videoHeight = videoView.getHeight();
            exitFullScreen();
            // The check guards the integer division against a view that has not been laid out.
            if (videoWidth > 0) {
                videoView.setVideoScale(size[0],size[0]*videoHeight/videoWidth);
            }
        } else {
            enterFullScreen();
            // In landscape the video is stretched to the whole display.
            videoView.setVideoScale(size[0],size[1]);
        }

    }
    //横屏切换 消除title
    private void enterFullScreen() {
        backText.setVisibility(View.GONE);
        // Swiping is disabled in full screen, so horizontal drags do not change pages.
        viewPager.setCanScroll(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mediaController.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
        mediaController.show();
        fullScreen = true;
    }

    //竖屏切换 显示title
    private void exitFullScreen() {
        backText.setVisibility(View.VISIBLE);
        viewPager.setCanScroll(true);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // FLAG_FULLSCREEN is cleared by editing the current attributes so other window flags are
        // kept.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mediaController.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
        mediaController.show();
        fullScreen=false;
    }

    /**
     * extra is the player's extra error code. Values from MEDIA_ERROR_IO (-1004) up get the
     * connection message, everything else gets the generic one.
     */
    void showError(int what, int extra) {
        errorText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // extra codes from MEDIA_ERROR_IO (-1004) up are shown as connection errors
        if(extra>=MediaPlayer.MEDIA_ERROR_IO) {
            // For example MEDIA_ERROR_TIMED_OUT (-110) lands here, while MEDIA_ERROR_UNSUPPORTED
            // (-1010) takes the generic branch.
            errorText.setText(getString(R.string.video_player_error_connect));
        }else {
            errorText.setText(this.getString(R.string.video_player_error));
        }
    }

    private void hideError() {
        errorText.setVisibility(View.GONE);
    }


    //屏幕旋转回调
    public void changeOrientation() {
        // The stretch flag is paired with portrait, true for portrait and false for landscape, and
        // onConfigurationChanged reads it.
        if (orientationSensor.getStretch_flag()) {
            orientationSensor.setStretch_flag(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            orientationSensor.setStretch_flag(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void changeOrientation(int orientation) {
        // Acts only when landscape is both reported and currently requested, and then requests
        // portrait; any other input is ignored.
        if(orientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE&&
                getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Landscape first returns to portrait, then a reversed state is
        // reset to portrait. Only a plain portrait state finishes the screen. Other keys return
        // false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println(getRequestedOrientation());
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                orientationSensor.unregisterSensor();
                changeOrientation();
            } else {
                if (orientationSensor.getReverse_flag()) {
                    orientationSensor.unregisterSensor();
                    orientationSensor.setStretch_flag(true);
                    orientationSensor.setReverse_flag(false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    // currentDetail is null here if no page was ever bound.
                    resultIntent.putExtra("backQuestion", currentDetail);
                    resultIntent.putExtra("position", currentPosition);
                    resultIntent.putExtra("isRefresh", isRefresh);
                    VideoDetailActivity.this.setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
            return true;
        }
        return false;
    }



    /**
     * Restores the gray cover and play image. The control button comes back only while no purchase
     * has been started.
     */
    final void showWaitingLayer(){
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.gray_e5));
        playImage.setVisibility(View.VISIBLE);
        if(payStatus ==0){
            controlImage.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Stops whatever the current video view is playing; updateVipState calls it before each label
     * refresh.
     */
    public void resertPayState () {
        videoView.stopPlayback();

    }

    /**
     * A VIP status of 1 selects the wk_vip label. Because resertPayState runs first, this needs a
     * bound page.
     */
    private void updateVipState () {
        resertPayState();
        Vip vip = app.getUserDetail().getVip();
        if (vip != null && vip.getStatus() == 1) {
            mediaController.setOpenVipValue(R.string.wk_vip);
        } else {
            mediaController.setOpenVipValue(R.string.open_vip);
        }
    }

    /**
     * The code argument is ignored; every call starts the same purchase screen.
     */
    public void OperateOK(int code) {
        payStatus = 1;
        Intent intent = new Intent(this, BuyZentavexActivity.class);
        startActivityForResult(intent, 1);

    }
    /**
     * A null price leaves the previous price text. The balance is formatted by StringFormatUtil
     * from the user's coin string.
     */
    private void showPrice(VideoPrice videoPrice) {
        if (videoPrice != null) {
            coinPrice = Float.parseFloat(videoPrice.getCoins());
            payCoinText.setText(String.format(getString(R.string.coin_pay_info),videoPrice.getCoins()));
        }
        Coin coin = app.getUserDetail().getCoin();
        if (coin != null) {
            coinBalanceText.setText(String.format(getString(R.string.balance_coin_info),
                    StringFormatUtil.StringFormatDouble00(coin.getCoins())));
        }
    }
    private boolean isVipOrAuthorized (Authority authority) {
        Vip vip = app.getUserDetail().getVip();
        // Status 1 on either the user's VIP record or the detail's Authority is enough.
        if ((vip != null && vip.getStatus() == 1) || (authority != null && authority.getStatus() == 1)) {
            return true;
        } else {
            return false;
        }

    }
    /**
     * Subtracts the price from the balance as floats and stores the result as a string, e.g.
     * "10.5" minus "3" gives "7.5". The coin and videoPrice must both be non-null.
     */
    final void deductCoins () {
        Coin coin = app.getUserDetail().getCoin();
        coin.setCoins(String.valueOf(Float.parseFloat(coin.getCoins()) - Float.parseFloat(videoPrice.getCoins())));
        app.getUserDetail().setCoin(coin);
    }
    final void markAuthorized () {
        // When the detail already has an Authority, it is the object loadDetail stored in the
        // authority field, so setting its status updates both. A new one is assigned to the field
        // explicitly.
        Authority authority = currentDetail.getAuthority();
        if (authority == null) {
            authority = new Authority();
            this.authority = authority;
        }
        authority.setStatus(1);
        currentDetail.setAuthority(authority);
        // Writes the updated detail back into the list taken from the application.
        details.set(currentPosition, currentDetail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * These listeners are built with this activity during construction, before onCreate, so
     * bindVideoPage and initState can use them at once.
     */
    View.OnClickListener clickListener = new VideoDetailClickListener(this);

    Handler handler = new VideoDetailHandler(this);

    VideoDetailPlayerListener playerListener = new VideoDetailPlayerListener(this);
}
