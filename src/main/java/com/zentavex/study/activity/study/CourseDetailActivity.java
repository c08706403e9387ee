/*
 * Shows a course page in a WebView, with one bottom action bar chosen by the "TYPE" extra: 1 and 3
 * show the order total with continue-payment, 2 shows start-study, and 4 shows the detail bar. The
 * course comes from the "CourseWKDetail" extra or, failing that, from the "CourseOrderDetail"
 * extra. Clicks open a chat app, dial customer service, create an order once the user is logged
 * in, or continue payment in ChoosePayWay. CourseWebViewClient intercepts every link in the page.
 * For an owned course, a link opens the lesson detail. Otherwise an .mp4 link is played in
 * LessRecordPlayActivity. When a child screen returns RESULT_OK under request code 1 or 2, this
 * screen finishes with RESULT_OK.
 */
package com.zentavex.study.activity.study;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.OrderHelper;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.WebUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.home.LessRecordPlayActivity;
import com.zentavex.study.activity.home.LessonRecordDetailActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.CourseOrderDetail;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.KnowledgeNewDetail;
import com.zentavex.study.model.LessonRecordDetailIntent;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.util.StringFormatUtil;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.Map;

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TYPE_KEY = "TYPE";
    public static final String TITLE_ID_KEY = "TITLE_ID";
    private WebView courseWebView;
    private LinearLayout detailLayout;
    private LinearLayout qqLayout;
    private LinearLayout telLayout;
    private LinearLayout immediatePaymentLayout;
    private LinearLayout payDetailLayout;
    private TextView totalMoneyView;
    private LinearLayout continuePayLayout;
    private LinearLayout startStudyLayout;

    /**
     * Holds the string resource id for the title, taken from the TITLE_ID extra with
     * R.string.course_detail as the default.
     */
    private int titleId = 0;
    /**
     * Per the initData comment: 1 package course, 2 my course, 3 unpaid course, 4 recommended
     * course; the default is 4.
     */
    private int type = 0;

    private int pageFlag = 0;

    private CourseOrderDetail courseOrderDetail;
    private CourseWKDetail courseWKDetail;

    /**
     * The course id is appended in initData, so a course with id 57 loads COURSE_DETAIL followed
     * by "57"; appending again would corrupt the URL.
     */
    private String courseUrl = WebUrls.COURSE_DETAIL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.study_course_detail_activity);
        initLoadingDialog();
        initViews();
        // initData runs after initViews because it fills the WebView, the layouts and the total
        // text view.
        initData();
    }

    /**
     * 生成订单信息
     */
    private void createOrder() {
        // OrderHelper builds the request parameters from the course id and its sell price, and
        // CreateOrderCallback handles the server reply.
        Map<String, String> params = OrderHelper.saveOrder("" + courseWKDetail.getCourseWK().getId(), courseWKDetail.getCourseWK().getSell_price());
        RequestHelper.sendRequest(this, ApiUrls.SAVE_ORDER, new CreateOrderCallback(this), new CreateOrderType(this).getType(), params);
    }

    /**
     * The operate value is not read; every call sets the flag that tells the main screen to
     * refresh after payment, then closes this screen.
     */
    public void OperateOK(int operate) {
        app.setPaySucessIsRefreshMain(true);
        finish();
    }

    private void initViews() {
        initTitleBar(R.string.message);
        titleBar.link(this);
        courseWebView = (WebView) findViewById(R.id.course_detail_webview);
        // LOAD_NO_CACHE makes the WebView fetch the page from the network on every load instead of
        // using cached copies.
        courseWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        courseWebView.setWebViewClient(new CourseWebViewClient());
        initLoadingDialog();
        detailLayout = UIUtil.find(this, R.id.course_detail_layout);
        qqLayout = UIUtil.find(this, R.id.course_qq_layout);
        telLayout = UIUtil.find(this, R.id.course_tel_layout);
        immediatePaymentLayout = UIUtil.find(this, R.id.course_immediate_payment_layout);
        payDetailLayout = UIUtil.find(this, R.id.course_oroder_pay_detail_layout);
        totalMoneyView = UIUtil.find(this, R.id.course_totalmoney_tv);
        continuePayLayout = UIUtil.find(this, R.id.course_continue_pay_layout);
        startStudyLayout = UIUtil.find(this, R.id.course_start_study_layout);
        bindClickListeners();
    }

    private void bindClickListeners() {
        qqLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        immediatePaymentLayout.setOnClickListener(this);
        continuePayLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        startStudyLayout.setOnClickListener(this);
    }


    private void initData() {
        titleId = getIntent().getIntExtra(TITLE_ID_KEY, R.string.course_detail);
        type = getIntent().getIntExtra(TYPE_KEY, 4);//“1”,套餐课程,“2”，我的课程,”3”待付款的课程，“4”推荐课程
        courseOrderDetail = (CourseOrderDetail) getIntent().getSerializableExtra("CourseOrderDetail");
        courseWKDetail = (CourseWKDetail) getIntent().getSerializableExtra("CourseWKDetail");
        // When only CourseOrderDetail was passed, the course is taken from the order; at least one
        // of the two extras must be present or this dereference fails.
        if (courseWKDetail == null) {
            courseWKDetail = courseOrderDetail.getCourseWKDetail();
        }
        // The title is set again with the intent's titleId, replacing the generic one set in
        // initViews.
        initTitleBar(titleId);
        courseUrl += courseWKDetail.getCourseWK().getId();
        LogUtil.d("jdoe", courseUrl);
        courseWebView.loadUrl(courseUrl);

        // All three bars are hidden first and at most one is shown; a type outside 1 to 4 leaves
        // them all hidden.
        detailLayout.setVisibility(View.GONE);
        payDetailLayout.setVisibility(View.GONE);
        startStudyLayout.setVisibility(View.GONE);
        switch (type) {
            case 1:
            case 3:
                payDetailLayout.setVisibility(View.VISIBLE);
                // Types 1 and 3 need courseOrderDetail. The formatted order price goes into
                // orderlist_fee's placeholder, and that whole string then goes into total_price's
                // placeholder.
                String orderFeeTemplate = getString(R.string.orderlist_fee);
                String totalPriceTemplate = getString(R.string.total_price);
                String orderPriceStr = StringFormatUtil.StringFormatDouble00(courseOrderDetail.getCourseOrder().getPrice());
                orderFeeTemplate = String.format(orderFeeTemplate, orderPriceStr);
                orderFeeTemplate = String.format(totalPriceTemplate, orderFeeTemplate);
                totalMoneyView.setText(orderFeeTemplate);
                break;
            case 2:
                startStudyLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                detailLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_qq_layout:
                try {
                    // ActivityNotFoundException is thrown when no installed app handles this URI
                    // scheme; the catch shows a toast instead.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=oicqzone.com";
                    Intent qIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(qIntent);
                } catch (ActivityNotFoundException e) {
                    showToast("您的手机上未发现QQ，请确认安装！");
                }
                break;
            case R.id.course_tel_layout:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent telIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone)));
                startActivity(telIntent);
                break;
            case R.id.course_immediate_payment_layout:
                // Only logged-in users create an order; everyone else is sent to LoginActivity and
                // nothing is ordered.
                if (app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                    AnalyticsHelper.onEvent(this, "event_buy");
                    if (courseWKDetail != null)
                        createOrder();
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }

                break;
            case R.id.course_continue_pay_layout:
                if (courseOrderDetail != null) {
                    Intent intent = new Intent(this, ChoosePayWay.class);
                    intent.putExtra("PayOrderDetail", courseOrderDetail);
                    // Request code 2 is matched in onActivityResult, so a successful payment
                    // closes this screen too.
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.course_start_study_layout:
                Intent intent = new Intent(this, LessonRecordDetailActivity.class);
                // Reads the course from courseOrderDetail, which must be present; this bar is
                // shown only for type 2.
                intent.putExtra("CourseWKDetail", courseOrderDetail.getCourseWKDetail());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from continue-payment; a result under code 1 is also treated as
        // success.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    class CourseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For an owned course with start-study visible, any link opens the lesson detail
            // whatever its URL is.
            if (type == 2 && startStudyLayout.getVisibility() == View.VISIBLE) {
                Intent intent = new Intent(CourseDetailActivity.this, LessonRecordDetailActivity.class);
                intent.putExtra("CourseWKDetail", courseOrderDetail.getCourseWKDetail());
                startActivity(intent);
            } else {
                AnalyticsHelper.onEvent(CourseDetailActivity.this, "event_audition");
                // A bare .mp4 URL is wrapped as Video, then VideoDetail, then KnowledgeNewDetail,
                // and placed as the only item of the list the player screen expects.
                if (url != null && url.endsWith(".mp4")) {
                    Intent intent = new Intent(CourseDetailActivity.this, LessRecordPlayActivity.class);
                    LessonRecordDetailIntent detailIntent = new LessonRecordDetailIntent();
                    KnowledgeNewDetail knowledgeNewDetail = new KnowledgeNewDetail();
                    VideoDetail videoDetail = new VideoDetail();
                    Video video = new Video();
                    video.setVideo_url_mp4(url);
                    videoDetail.setVideo(video);
                    knowledgeNewDetail.setVideoDetail(videoDetail);
                    ArrayList<KnowledgeNewDetail> list = new ArrayList<KnowledgeNewDetail>();
                    list.add(knowledgeNewDetail);
                    detailIntent.setDetailArrayList(list);
                    intent.putExtra("LessonRecordDetailIntent", detailIntent);
                    startActivity(intent);
                }else{
                    showToast(getResources().getString(R.string.seek_video_info));
                }
            }
            // Returning true stops the WebView from navigating, so the course page stays loaded
            // whichever branch ran.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading dialog is shown when each page starts loading and dismissed in
            // onPageFinished.
            loadingDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingDialog.dismiss();
        }
    }
}
