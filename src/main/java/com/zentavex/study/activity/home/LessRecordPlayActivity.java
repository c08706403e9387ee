/*
 * Plays one lesson from a list handed over in the starting intent, letting it play only when the
 * user has an active VIP or the lesson's own authority status is 1; otherwise it shows a pay panel
 * with the lesson's coin price and the user's balance. onCreate reads the list and index, and
 * showDetail loads that entry and either starts playback or leaves the pay panel up. onPause and
 * onResume save the playback position and seek back to it. After a coin-purchase or VIP screen
 * returns OK, onActivityResult checks authorization again and starts the video if it is now
 * allowed. The back key returns the list and index to the caller with RESULT_OK.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import com.zentavex.study.model.KnowledgeNewDetail;
import com.zentavex.study.model.LessonRecordDetailIntent;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.model.VideoPrice;
import com.zentavex.study.model.Vip;
import com.zentavex.study.util.StringFormatUtil;
import com.zentavex.study.widget.MediaControllerView;
import com.zentavex.study.widget.VideoView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * 
 * ClassName: LessRecordPlayActivity <br/>
 * Function: 课程回顾 详细页面<br/>
 */
public class LessRecordPlayActivity extends BaseActivity implements com.zentavex.study.widget.DialogUtil.OnOperateListener {
    
    private TextView backTv;
    VideoView videoView;
    ProgressBar loadingProgress;
    TextView errorMsgTv;
    MediaControllerView controller;
    FrameLayout waitingLayout;
    private ImageView playImg;
    ImageView controlImg;
    /**
     * Position taken from the video view in onPause and sought back to in onResume.
     */
    private int savedPosition;
    private LessonRecordDetailIntent detailIntent;
    /**
     * Lesson list shared with the caller and indexed by currentPosition; markAuthorized writes
     * into it and finishWithResult sends it back.
     */
    List<KnowledgeNewDetail> details;
    LinearLayout payInfoLayout;
    private LinearLayout payLayout;
    private TextView payCoinTv, coinBalanceTv;
    private KnowledgeNewDetail currentDetail;
    Video currentVideo;
    VideoPrice currentPrice;
    private Authority currentAuthority;
    /**
     * Set only when onPause found a video view, so onResume seeks only after a real pause.
     */
    private boolean paused = false;
    float payCoins;
    int currentPosition = 0;
    boolean resumed = false;
    /**
     * Stays 0 until OperateOK sets it to 1; showPlayOverlay shows controlImg only while it is 0.
     */
    int hasBought = 0;
    /**
     * When this equals 2, onResume reloads the current lesson and sets it back to 1.
     */
    int reloadState = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persional_order_record_paly_activity);
        initViews();
        bindClickListeners();
        Intent intent = getIntent();
        // Defaults to index 0 when the caller passed no position.
        currentPosition = intent.getIntExtra("currentPosition", 0);
        detailIntent = (LessonRecordDetailIntent) intent.getSerializableExtra("LessonRecordDetailIntent");
        if (detailIntent != null) {
            details = detailIntent.getDetailArrayList();
            showDetail(currentPosition);
            // With a single lesson, the controller's operator button is hidden.
            if (details.size() == 1) {
                controller.goneOperatorButton();
            }
        }
    }
    
    /**
     * Resets the VIP label and shows the pay panel first, then reads price and authority for the
     * entry at intValue; a bad index throws from List.get. For example, an entry with VIP status 1
     * but authority status 0 still plays, because isAuthorized accepts either.
     */
    void showDetail(int intValue) {
        controller.setOpenVipValue(R.string.open_vip);
        payInfoLayout.setVisibility(View.VISIBLE);
        if (details != null) {
            currentDetail = details.get(intValue);
            if (currentDetail != null && currentDetail.getVideoDetail() != null) {
                VideoDetail videoDetail = currentDetail.getVideoDetail();
                currentPrice = videoDetail.getVideoPrice();
                currentAuthority = videoDetail.getAuthority();
                // Stops any video still playing from the previous lesson before the new one is set
                // up.
                refreshVipState();
                updateCoinInfo(currentPrice);
                currentVideo = currentDetail.getVideoDetail().getVideo();
                if (currentVideo != null && currentVideo.getVideo_url_mp4() != null) {
                    if (isAuthorized(currentAuthority)) {
                        payInfoLayout.setVisibility(View.GONE);
                        videoLoading(currentVideo.getVideo_url_mp4());
                    } else {
                        payInfoLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A missing video or URL only shows a toast, and the pay panel stays as set
                    // above.
                    showToast("视频地址无效");
                }
            } else {
                payInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (paused) {
            paused = false;
            if (videoView != null) {
                showPlayOverlay();
                videoView.seekTo(savedPosition);
                LogUtil.d("yangsl", "onResume - " + savedPosition);
            }
        }
        if (reloadState == 2) {
            showDetail(currentPosition);
            reloadState = 1;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            paused = true;
            // The position must be read before pause() so it matches what was on screen.
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
            LogUtil.d("yangsl", "onPause - " + savedPosition);
        }
    }
    
    private void initViews() {
        initLoadingDialog();
        backTv = (TextView) findViewById(R.id.lesson_knowledge_video_player_back_tv);
        videoView = (VideoView) findViewById(R.id.lesson_knowledge_video_play_videoview);
        loadingProgress = (ProgressBar) findViewById(R.id.lesson_knowledge_video_player_progressBar);
        errorMsgTv = (TextView) findViewById(R.id.lesson_knowledge_video_player_error_msg);
        waitingLayout = (FrameLayout) findViewById(R.id.lesson_knowledage_wating_layout);
        playImg = (ImageView) findViewById(R.id.lesson_knowledage_paly_img);
        controlImg = (ImageView) findViewById(R.id.video_control_img);
        payInfoLayout = (LinearLayout) UIUtil.find(this, R.id.video_pay_info_layout);
        payLayout = (LinearLayout) UIUtil.find(this, R.id.video_pay_layout);
        payCoinTv = (TextView) UIUtil.find(this, R.id.video_pay_coin_tv);
        coinBalanceTv = (TextView) UIUtil.find(this, R.id.coin_balance_tv);
        payInfoLayout.setOnClickListener(clickListener);
        payLayout.setOnClickListener(clickListener);
        // The controller's previous, next and open-VIP actions are passed to separate listener
        // objects that hold this activity.
        controller = new MediaControllerView(this);
        controller.setAnchorView((FrameLayout) findViewById(R.id.lesson_video_player_video_frame));
        videoView.setMediaController(controller);
        controller.setOnPlayPreViewListener(new PreviewListener(this));
        controller.setOnPlayNextViewListener(new NextListener(this));
        controller.setOpenVipViewListener(new OpenVipListener(this));
        int[] size = UIUtil.getDisplaySize(this);
        LogUtil.d("------------" + size[0] + " " + size[1]);
        // video height is 0.69 of the screen width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size[0], (int) (size[0] * 0.69f));
        videoView.setLayoutParams(params);
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.setOnStateChangedListener(new StateChangeListener(this));
    }
    
    /**
     * Shows the spinner and hides the control image, then sets the path and starts playback right
     * away.
     */
    public void videoLoading(String url) {
        loadingProgress.setVisibility(View.VISIBLE);
        controlImg.setVisibility(View.GONE);
        LogUtil.d("yangsl", "loadingVideo-------" + controlImg.getVisibility());
        videoView.setVideoPath(url);
        videoView.start();
    }
    
    /**
     * Covers the video with a transparent layer and hides the play image.
     */
    final void showWaitingLayout() {
        waitingLayout.setVisibility(View.VISIBLE);
        playImg.setVisibility(View.GONE);
        waitingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }
    
    View.OnClickListener clickListener = new PlayClickListener(this);
    Handler handler = new PlayHandler(this);
    
    private void bindClickListeners() {
        backTv.setOnClickListener(clickListener);
        controlImg.setOnClickListener(clickListener);
    }
    
    /**
     * Covers the video with a gray layer and the play image; the control image appears only while
     * nothing has been bought.
     */
    final void showPlayOverlay() {
        waitingLayout.setVisibility(View.VISIBLE);
        waitingLayout.setBackgroundColor(getResources().getColor(R.color.gray_e5));
        playImg.setVisibility(View.VISIBLE);
        if (hasBought == 0) {
            controlImg.setVisibility(View.VISIBLE);
        }
    }
    
    public void resertPayState() {
        videoView.stopPlayback();
    }
    
    /**
     * Stops playback, then labels the controller's VIP button by whether the user's VIP status is
     * 1.
     */
    private void refreshVipState() {
        resertPayState();
        Vip vip = app.getUserDetail().getVip();
        if (vip != null && vip.getStatus() == 1) {
            controller.setOpenVipValue(R.string.wk_vip);
        } else {
            controller.setOpenVipValue(R.string.open_vip);
        }
    }
    
    /**
     * Parses the price string into payCoins, so a non-numeric price throws NumberFormatException.
     * Each text is updated only when its source is non-null.
     */
    private void updateCoinInfo(VideoPrice price) {
        if (price != null) {
            payCoins = Float.parseFloat(price.getCoins());
            payCoinTv.setText(String.format(getString(R.string.coin_pay_info), price.getCoins()));
        }
        Coin coin = app.getUserDetail().getCoin();
        if (coin != null) {
            coinBalanceTv
                    .setText(String.format(getString(R.string.balance_coin_info), StringFormatUtil.StringFormatDouble00(coin.getCoins())));
        }
    }
    
    private boolean isAuthorized(Authority authority) {
        Vip vip = app.getUserDetail().getVip();
        // && binds tighter than ||, so this reads as (VIP status 1) or (authority status 1); a
        // null authority leaves only the VIP check.
        return vip != null && vip.getStatus() == 1 || authority != null && authority.getStatus() == 1;
    }
    
    /**
     * Subtracts the current price from the stored balance string and stores the result back. For
     * example, "10.0" minus "3" gives the float 7.0, which is stored as "7.0".
     */
    final void deductCoins() {
        Coin coin = app.getUserDetail().getCoin();
        coin.setCoins(String.valueOf(Float.parseFloat(coin.getCoins()) - Float.parseFloat(currentPrice.getCoins())));
        app.getUserDetail().setCoin(coin);
    }
    
    /**
     * Ignores flag, records a purchase attempt in hasBought and opens the coin-purchase screen
     * with request code 1.
     */
    public void OperateOK(int flag) {
        
        hasBought = 1;
        Intent intent = new Intent(this, BuyZentavexActivity.class);
        startActivityForResult(intent, 1);
    }
    
    // marks the current lesson as paid so it stays playable when returning to the list
    final void markAuthorized() {
        VideoDetail videoDetail = currentDetail.getVideoDetail();
        Authority authority = videoDetail.getAuthority();
        authority.setStatus(1);
        videoDetail.setAuthority(authority);
        currentDetail.setVideoDetail(videoDetail);
        // Stores the entry back at currentPosition, so the list sent back by finishWithResult
        // carries the new status.
        details.set(currentPosition, currentDetail);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
            finishWithResult();
        }
        return result;
    }
    
    /**
     * Wraps the current list in a new LessonRecordDetailIntent and always reports RESULT_OK, so
     * the caller can refresh even if nothing changed.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        LessonRecordDetailIntent detailIntent = new LessonRecordDetailIntent();
        detailIntent.setDetailArrayList(details);
        intent.putExtra("LessonRecordDetailIntent", detailIntent);
        intent.putExtra("currentPosition", currentPosition);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, and the pay panel stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    refreshVipState();
                    break;
                default:
                    break;
            }
            if (currentVideo != null && currentVideo.getVideo_url_mp4() != null) {
                // back from buying coins (1) or the VIP screen (2): plays only if now allowed
                if (!isAuthorized(currentAuthority)) {
                    // The price and balance text is refreshed because the balance may have changed
                    // on the purchase screen.
                    updateCoinInfo(currentPrice);
                    return;
                }
                payInfoLayout.setVisibility(View.GONE);
                videoLoading(currentVideo.getVideo_url_mp4());
                LogUtil.d("yangsl", "onActivityResult " + savedPosition);
            } else {
                showToast("视频地址无效");
            }
            
        }
    }
}
