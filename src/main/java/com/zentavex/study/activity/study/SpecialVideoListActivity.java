/*
 * Fills a pull-to-refresh list from the video list service and plays the selected row in the
 * embedded VideoView. Separate listener and callback classes in this package receive this activity
 * and work directly on its package-visible fields. showVideos grows the list one page at a time.
 * The current* fields hold the selected detail and its parts: refreshStatus paints the buttons
 * from them, and sendActionRequest and playVideo act on them. playVideo either streams the video
 * here or hands off to VideoDetailActivity, whose result may replace a row.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.widget.LoginDialog;
import com.zentavex.study.widget.MediaControllerView;
import com.zentavex.study.widget.MessageDialog;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.VideoView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The videos of one video set (extra "videosetId"), ten a page, with a player above the list:
 * favorite, praise and share act on the video being shown. The loaded list is also the one
 * VideoDetailActivity pages through.
 */
public class SpecialVideoListActivity extends BaseActivity {
    /**
     * Defaults to 0 when the intent has no "videosetId" extra, and is sent to the service as
     * set_id.
     */
    private int videosetId;
    VideoView videoView;
    ImageView controlImage;
    View controlLayout;
    private TextView titleText;
    private TextView collectView;
    private TextView praiseView;
    MediaControllerView mediaController;
    NetWorkFrameLayout networkLayout;
    PullToRefreshListView listView;
    SpecialVideoAdapter videoAdapter;
    ArrayList<VideoDetail> videos;
    /**
     * Page number sent by the next loadVideos; starts at the first page.
     */
    int pageIndex = 1;
    int totalCount;
    Handler handler = new VideoListHandler(this);

    /**
     * Stays -1 until showVideos selects row 0; passed to VideoDetailActivity as its "position"
     * extra.
     */
    int currentIndex = -1;
    /**
     * A null currentDetail means nothing is selected yet, and that is what makes showVideos pick
     * the first row. The fields below are this detail's parts, and any of them may be null.
     */
    VideoDetail currentDetail;
    Video currentVideo;
    Dynamic currentDynamic;
    UserRelated currentUserRelated;
    /**
     * Recomputed from currentUserRelated on every refreshStatus, so they only mirror server data.
     */
    boolean isFavorite;
    boolean isPraised;
    /** 1 favorite, 2 praise: which toggle sendActionRequest asks for. */
    int actionType = 1;
    MessageDialog messageDialog;
    /**
     * When set, the next onResume seeks to savedPosition and restarts playback once, then clears
     * the flag.
     */
    boolean resumeOnReturn;
    int savedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_special_video_list_activity);
        videosetId = getIntent().getIntExtra("videosetId", 0);
        // Must exist before initViews, because the adapter is built over this same list object and
        // showVideos appends to it.
        videos = new ArrayList<VideoDetail>();
        initViews();
        // Requests the page in pageIndex, which is the first page on a fresh start.
        loadVideos();
    }

    private void initViews() {
        // One listener instance serves the play image, favorite, praise, back and share views.
        View.OnClickListener clickListener = new VideoPlayerClickListener(this);
        videoView = (VideoView) findViewById(R.id.study_video_view);
        controlImage = (ImageView) findViewById(R.id.study_video_control_img);
        controlLayout = findViewById(R.id.study_video_control_layout);
        titleText = (TextView) findViewById(R.id.study_video_title);
        collectView = (TextView) findViewById(R.id.study_video_player_collect);
        praiseView = (TextView) findViewById(R.id.study_video_player_zan);
        controlImage.setOnClickListener(clickListener);
        collectView.setOnClickListener(clickListener);
        praiseView.setOnClickListener(clickListener);
        findViewById(R.id.study_video_player_back_tv).setOnClickListener(clickListener);
        findViewById(R.id.study_video_player_share).setOnClickListener(clickListener);

        mediaController = new MediaControllerView(this);
        // The controller is anchored to the frame around the video rather than to the VideoView
        // itself.
        mediaController.setAnchorView((FrameLayout) findViewById(R.id.study_video_frame));
        videoView.setMediaController(mediaController);
        videoView.setOnStateChangedListener(new VideoStateListener(this));

        networkLayout = UIUtil.find(this, R.id.net_framelayout);
        networkLayout.initLoadView();
        listView = UIUtil.find(this, R.id.study_video_lv);
        videoAdapter = new SpecialVideoAdapter(this, videos);
        listView.setAdapter(videoAdapter);
        // Both pull down and pull up are enabled; VideoRefreshListener decides what each one
        // loads.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new VideoRefreshListener(this));
        listView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    /**
     * The reply reaches VideoListCallback and is parsed with VideoListTypeToken's type, a list of
     * VideoDetail.
     */
    final void loadVideos() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("set_id", "" + videosetId);
        params.put(ParamKeys.PARAM_FIELDS, ApiUrls.VIDEO_FIELDS);
        params.put(ParamKeys.PARAM_PAGE, "" + pageIndex);
        params.put(ParamKeys.PARAM_SIZE, "" + ParamKeys.DEFAULT_PAGE_SIZE);
        RequestHelper.sendRequest(this, ApiUrls.VIDEO_LIST_URL, new VideoListCallback(this),
                new VideoListTypeToken(this).getType(), params);
    }

    /**
     * Appends a page (pull down has emptied the list for page 1) and shares the list with
     * VideoDetailActivity. The first video is selected when none is yet, and played if it may be.
     */
    void showVideos(ReturnData<ArrayList<VideoDetail>> data) {
        // Rows are appended, never replaced, so earlier pages stay in place and indexes keep
        // pointing at the same videos.
        videos.addAll(data.getData());
        // Published again after every page so the app's list matches the grown one.
        app.setVideoDetailArrayList(videos);
        // True only until a row is selected, so later pages leave the current video and player
        // untouched.
        if (currentDetail == null) {
            currentIndex = 0;
            currentDetail = videos.get(0);
            currentVideo = currentDetail.getVideo();
            currentDynamic = currentDetail.getDynamic();
            currentUserRelated = currentDetail.getUserRelated();
            videoAdapter.setCurrentPosition(0);
            // As with a tapped row, a detail without a video plays nothing.
            if (isAuthorized() && currentVideo != null) {
                // Reached only when the video may be watched here, so playVideo starts playback
                // instead of opening the detail screen.
                playVideo();
            } else {
                refreshStatus();
            }
        }
        // Runs on every page, so appended rows appear even when the selection does not change.
        videoAdapter.notifyDataSetChanged();
    }

    /** A free, bought or VIP video: the server marks it with authority status 1. */
    private boolean isAuthorized() {
        // A missing authority object counts as not allowed. For example, status 0 or 2 returns
        // false and sends the row to VideoDetailActivity.
        return currentDetail.getAuthority() != null && currentDetail.getAuthority().getStatus() == 1;
    }

    /**
     * Plays the current video here when it may be watched; otherwise opens it in
     * VideoDetailActivity, which offers the purchase.
     */
    void playVideo() {
        // Repaints first, so title and counts match the chosen row even when playback is handed
        // off.
        refreshStatus();
        if (isAuthorized()) {
            controlImage.setVisibility(View.GONE);
            // Streams the mp4 URL; the control image is hidden beforehand so it does not cover the
            // video.
            videoView.setVideoPath(currentVideo.getVideo_url_mp4());
            videoView.start();
        } else {
            // Pauses the inline player so it does not keep playing under the detail screen.
            videoView.pause();
            Intent intent = new Intent(this, VideoDetailActivity.class);
            intent.putExtra("position", currentIndex);
            // Request code 1; onActivityResult does not check the code and reacts only to the
            // result extras.
            startActivityForResult(intent, 1);
        }
    }

    /** Title, favorite and praise state and counts of the current video. */
    void refreshStatus() {
        // Any positive flag counts as set, and missing user data counts as neither favorited nor
        // praised.
        isFavorite = currentUserRelated != null && currentUserRelated.getIs_favorite() > 0;
        isPraised = currentUserRelated != null && currentUserRelated.getIs_praise() > 0;
        // A detail without a video shows an empty title, and both counts show "0".
        titleText.setText(currentVideo == null ? "" : currentVideo.getTitle());
        collectView.setText("" + (currentDynamic == null ? 0 : currentDynamic.getFavorites()));
        praiseView.setText("" + (currentDynamic == null ? 0 : currentDynamic.getPraises()));
        // Icon and text color both switch with the state; blue_tint marks a set state.
        collectView.setCompoundDrawablesWithIntrinsicBounds(isFavorite
                ? R.drawable.video_player_favroite_selected : R.drawable.video_player_favroite_normal, 0, 0, 0);
        praiseView.setCompoundDrawablesWithIntrinsicBounds(isPraised
                ? R.drawable.video_zan_selected : R.drawable.video_zan_normal, 0, 0, 0);
        collectView.setTextColor(getResources().getColor(isFavorite ? R.color.blue_tint : R.color.unuserrelated_textcolor));
        praiseView.setTextColor(getResources().getColor(isPraised ? R.color.blue_tint : R.color.unuserrelated_textcolor));
    }

    /** Type 2: the item is a video. */
    void sendActionRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_TYPE, "2");
        // Needs currentVideo to be non-null, because its id is the item sent.
        params.put(ParamKeys.PARAM_ITEM_ID, "" + currentVideo.getVideo_id());
        // Any actionType other than 1 goes to the praise URL.
        String url = actionType == 1 ? ApiUrls.FAVORITE_SAVE_URL : ApiUrls.PRAISE_SAVE_URL;
        // The reply is parsed as a list of strings by StringListTypeToken and handled by
        // VideoFavoriteCallback.
        RequestHelper.sendRequest(this, url, new VideoFavoriteCallback(this),
                new StringListTypeToken(this).getType(), params);
    }

    void promptLogin() {
        new LoginDialog(this).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeOnReturn) {
            // Cleared before seeking, so only the first resume after the flag is set restores the
            // position.
            resumeOnReturn = false;
            videoView.seekTo(savedPosition);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause stops playback, including when VideoDetailActivity is opened.
        videoView.pause();
    }

    /** VideoDetailActivity hands back the video it showed last; a changed one replaces its row. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with isRefresh true changes anything, and its intent is read
        // without a null check.
        if (resultCode == RESULT_OK && data.getBooleanExtra("isRefresh", false)) {
            // The position defaults to 0, and the video arrives under the "backQuestion" extra.
            // The selected current* fields are not updated by this.
            videos.set(data.getIntExtra("position", 0), (VideoDetail) data.getSerializableExtra("backQuestion"));
            videoAdapter.notifyDataSetChanged();
        }
    }
}
