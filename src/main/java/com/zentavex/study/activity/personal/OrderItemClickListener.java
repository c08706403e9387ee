/*
 * On a course-order row click, opens CourseDetailActivity for that order in the paid or unpaid
 * mode and expects a result under REQUEST_PAY.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.study.CourseDetailActivity;
import com.zentavex.study.model.CourseOrderDetail;

/**
 * 点一个订单：已支付的作为"我的课程"（2）打开，未支付的作为"待付款"（3）打开，请求码1
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListActivity activity;

    OrderItemClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the pull-to-refresh header
        CourseOrderDetail order = activity.orders.get(position - 1);
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra("CourseOrderDetail", order);
        // Status 1 opens mode 2. Any other status opens mode 3.
        intent.putExtra(CourseDetailActivity.TYPE_KEY, order.getCourseOrder().getStatus() == 1 ? 2 : 3);
        activity.startActivityForResult(intent, OrderListActivity.REQUEST_PAY);
    }
}
