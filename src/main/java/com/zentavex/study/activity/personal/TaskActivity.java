/*
 * Shows the user's coin-earning records in a sticky-header list keyed by date, with the user's
 * nickname, avatar and three coin totals above it. onCreate builds the views, fills the header
 * from the stored user detail, shows zero totals and calls loadCoinRecords, which requests one
 * page of records through OrderListCallback. addOrders appends records with matching date keys and
 * then calls loadHandleCount, whose HandleCountCallback request supplies the totals that
 * updateCoinCounts writes into the three counters. OnLoadingMore shows the footer spinner and
 * posts LoadMoreRunnable after 1200 ms, and loadingFinished hides the footer and refreshes the
 * list.
 */
package com.zentavex.study.activity.personal;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.common.net.RequestManager;
import com.zentavex.study.model.HandleCount;
import com.zentavex.study.model.Order;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.util.DateUtil;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener {

    @SuppressWarnings("unused")
    private static boolean loading = false;
    private static final int TYPE_ONE = 1;
    /**
     * Type given to OrderAdapter in initViews.
     */
    private static final int TYPE_TASK = 2;
    public int status = 0;
    StickyListHeadersListView stickyList;
    OrderAdapter orderAdapter;
    /**
     * dateKeys and orderDetails are parallel lists: addOrders appends to both together, so entry i
     * of dateKeys is the month-day key for entry i of orderDetails.
     */
    ArrayList<String> dateKeys;
    NetWorkFrameLayout netLayout;
    ArrayList<OrderDetail> orderDetails;
    private LayoutInflater inflater;
    private RelativeLayout footerView;
    private TitleBarView titleBar;
    private View progressBar;
    private TextView footerText;
    private AnimationDrawable loadingAnimation;
    private ImageView avatarView;
    private TextView nickView;
    private TextView questionCoinView;
    private TextView answerCoinView;
    private TextView adoptCoinView;
    private ImageLoader imageLoader;
    private float startX;
    private float startY;
    /**
     * Page number sent with each order-list request, starting at 1.
     */
    int page = 1;

    Handler handler = new TaskHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persional_task_recode_activity);
        initViews();
        initData();

        imageLoader = RequestManager.getInstance(this).getImageLoader();
        // Requires the stored user detail to have a user; this runs after initViews so nickView
        // and avatarView already exist.
        nickView.setText(app.getUserDetail().getUser().getNick());
        imageLoader.displayImage(app.getUserDetail().getUser().getAvatar(), avatarView);

        //初始化获取学豆的界面显示
        String format = getResources().getString(R.string.task_get_cool_count);
        // Until the totals arrive, each counter shows the format string filled with 0.
        questionCoinView.setText(String.format(format, 0));
        answerCoinView.setText(String.format(format, 0));
        adoptCoinView.setText(String.format(format, 0));

        loadCoinRecords();
    }

    public void loadingFinished() {
        // The animation is only stopped while it is running, so a second call skips stop().
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        // INVISIBLE keeps the footer's space in the layout, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
        footerText.setVisibility(View.INVISIBLE);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnLoadingMore() {
        progressBar.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        // The 1200 ms delay keeps the footer spinner visible before LoadMoreRunnable runs on the
        // looper of the thread that called this method.
        new Handler().postDelayed(new LoadMoreRunnable(this), 1200);
    }

    /**
     * 异步加载数据
     */
    public void loadCoinRecords() {
    //获取任务学豆记录
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_TOKEN, app.getShareValues(PrefKeys.KEY_TOKEN));
        params.put(ParamKeys.PARAM_UID, app.getShareIntValues(PrefKeys.KEY_UID) + "");
        // These three handle ids are the ones updateCoinCounts sums into the question, answer and
        // adopt totals.
        params.put(ParamKeys.PARAM_HANDLE_ID, "3,4,6");
        params.put(ParamKeys.PARAM_FIELDS, ApiUrls.ORDER_HANDLE_FIELDS);
        params.put(ParamKeys.PARAM_PAGE, page + "");
        // The page size is fixed at 10 records per request.
        params.put(ParamKeys.PARAM_SIZE, "10");
        RequestHelper.sendRequest(this, ApiUrls.ORDER_LIST_URL,
                new OrderListCallback(this), new OrderListTypeToken(this).getType(), params);

    }

    /**
     * A null list adds nothing but still refreshes the adapter and requests the totals, so the
     * counters update even for an empty page. Each record's create time becomes its month-day key;
     * for example, two orders created on the same day get equal keys.
     */
    final void addOrders(ArrayList<OrderDetail> orders) {
        if (orders != null) {
            for (OrderDetail detail : orders) {
                Order order = detail.getOrder();
                orderDetails.add(detail);
                dateKeys.add(DateUtil.getMDDate(order.getCreate_time()));
            }
        }
        orderAdapter.notifyDataSetChanged();
        loadHandleCount();
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setCenterText(getResources().getString(R.string.task_title));
        titleBar.link(this);
        avatarView = UIUtil.find(this, R.id.task_photo_img);
        nickView = UIUtil.find(this, R.id.task_username_tv);
        questionCoinView = UIUtil.find(this, R.id.task_questions_getcool_tv);
        answerCoinView = UIUtil.find(this, R.id.task_answer_getcool_tv);
        adoptCoinView = UIUtil.find(this, R.id.task_adopt_getcool_tv);

        dateKeys = new ArrayList<String>();
        orderDetails = new ArrayList<OrderDetail>();
        orderAdapter = new OrderAdapter();
        orderAdapter.init(this, dateKeys, orderDetails);
        orderAdapter.setType(TYPE_TASK);
        inflater = LayoutInflater.from(this);
        footerView = (RelativeLayout) inflater.inflate(R.layout.moredata, null);
        stickyList = (StickyListHeadersListView) findViewById(R.id.stickyList);
        progressBar = footerView.findViewById(R.id.loadmore_foot_progressbar);
        footerText = (TextView) footerView.findViewById(R.id.loadmore_foot_text);
        // The cast requires the progress view's background to be an AnimationDrawable.
        loadingAnimation = (AnimationDrawable) progressBar.getBackground();
        netLayout = UIUtil.find(this, R.id.net_framelayout);
        netLayout.initLoadView();

        stickyList.addFooterView(footerView);
        stickyList.setAdapter(orderAdapter);
        stickyList.setOnHeaderClickListener(this);

        stickyList.setLoadingMoreListener(this);
    }

    private void initData() {

    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        Toast.makeText(this, "header：" + headerId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(this, "item：" + position, Toast.LENGTH_SHORT).show();
    }

    protected void loadHandleCount() {
        Map<String,String> paramsCount = new HashMap<String, String>();
        paramsCount.put(ParamKeys.PARAM_TOKEN, app.getShareValues(PrefKeys.KEY_TOKEN));
        paramsCount.put(ParamKeys.PARAM_UID, app.getShareIntValues(PrefKeys.KEY_UID) + "");
        paramsCount.put(ParamKeys.PARAM_FIELDS, ApiUrls.HANDLE_COUNTS_FIELD);
        RequestHelper.sendRequest(this, ApiUrls.USER_GET_URL,new HandleCountCallback(this),
                new HandleCountTypeToken(this).getType(), paramsCount);
    }

     /**
      * Sums coins per handle id: 3 into questions, 4 into answers and 6 into adopts, while any
      * other id is ignored. For example, entries (3,5), (3,2) and (4,1) give totals of 7, 1 and 0.
      * It expects a non-null list.
      */
     final void updateCoinCounts(ArrayList<HandleCount> handleCounts){
         int questionCoins = 0;
         int answerCoins = 0;
         int adoptCoins = 0;

        for (HandleCount handleCount : handleCounts) {
            switch (handleCount.getHandle_id()) {
                case 3:
                    questionCoins = questionCoins + handleCount.getCoin();
                    break;

                case 4:
                    answerCoins = answerCoins + handleCount.getCoin();
                    break;

                case 6:
                    adoptCoins = adoptCoins + handleCount.getCoin();
                    break;
            }
        }
         String format = getResources().getString(R.string.task_get_cool_count);
         questionCoinView.setText(String.format(format, questionCoins));
         answerCoinView.setText(String.format(format, answerCoins));
         adoptCoinView.setText(String.format(format, adoptCoins));
     }

}
