/*
 * Shows the user's course orders in a pull-to-refresh list. onCreate sets up the list and the
 * loading view, then requests page 1 with 10 orders per page. OrderListListener receives each
 * page, while OrderRefreshListener and OrderItemClickListener handle pulls and taps. A RESULT_OK
 * under REQUEST_PAY closes the screen.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.CourseOrderDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity {

    /**
     * The request code onActivityResult checks; a RESULT_OK under it finishes this activity.
     */
    static final int REQUEST_PAY = 1;
    public int orderStatus = 0;
    PullToRefreshListView orderListView;
    List<CourseOrderDetail> orders;
    OrderListAdapter orderAdapter;
    NetWorkFrameLayout networkLayout;
    /**
     * Starts at 1 and, like hasMoreData, is package-private, so the listener classes in this
     * package can read and update it.
     */
    int pageIndex = 1;
    boolean hasMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_orderlist_activity);
        initViews();
        taskGetOrderData(pageIndex, 10);
    }

    private void initViews() {
        initTitleBar(R.string.my_order);
        titleBar.link(this);

        orderListView = UIUtil.find(this, R.id.person_orderlist_listview);
        orders = new ArrayList();
        orderAdapter = new OrderListAdapter(this, orders);
        orderListView.setAdapter(orderAdapter);

        networkLayout = UIUtil.find(this, R.id.net_framelayout);
        // Prepares the loading view before onCreate sends the first request.
        networkLayout.initLoadView();
        bindListeners();
    }

    private void bindListeners() {
        // BOTH enables pull-down at the top and pull-up at the bottom, and OrderRefreshListener
        // receives both.
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        orderListView.setOnRefreshListener(new OrderRefreshListener(this));
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
    }


    /**
     * The parameters hide the fields of the same name, so the request uses the arguments. For
     * example, the call in onCreate sends page "1" and size "10", along with COURSE_ORDER_TYPE as
     * the order type.
     */
    public void taskGetOrderData(final int pageIndex, final int pageCount) {
        Map<String, String> param = new HashMap<String, String>();
        param.put(ParamKeys.PARAM_SIZE, "" + pageCount);
        param.put(ParamKeys.PARAM_PAGE, "" + pageIndex);
        param.put(ParamKeys.PARAM_ORDER_TYPE, ApiUrls.COURSE_ORDER_TYPE);
        RequestHelper.sendRequest(OrderListActivity.this, ApiUrls.ORDER_LIST, new OrderListListener(this),
                new OrderListResponseType(this).getType(), param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PAY) {
            finish();
        }
    }

    /**
     * Created with this activity, so OrderListHandler can reach this screen's fields and methods.
     */
    Handler uiHandler = new OrderListHandler(this);
}
