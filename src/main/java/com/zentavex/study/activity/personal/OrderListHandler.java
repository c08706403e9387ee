/*
 * Handles message 1, which OrderRefreshListener sends when a pull-up finds no more orders, by
 * showing a short toast and ending the list's refresh; any other message code is ignored.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;

/**
 * 订单列表刷新结束：1 = 没有更多数据
 */
class OrderListHandler extends Handler {

    final OrderListActivity activity;

    OrderListHandler(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, R.string.video_no_data, Toast.LENGTH_SHORT).show();
                activity.orderListView.onRefreshComplete();
                break;
        }
    }
}
