/*
 * List adapter for course orders. Each row shows the course title, the formatted price and a paid
 * or unpaid label. The rows read the list passed to the constructor.
 */
package com.zentavex.study.activity.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.CourseOrderDetail;

import java.util.List;

/**
 * 课程订单：课程名、金额、支付状态
 */
class OrderListAdapter extends BaseListAdapter<CourseOrderDetail> {

    OrderListAdapter(OrderListActivity activity, List<CourseOrderDetail> orders) {
        super(activity, orders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_orderlist_item, parent, false);
        }
        CourseOrderDetail order = getItem(position);
        TextView titleText = UIUtil.get(convertView, R.id.order_title_tv);
        TextView feeText = UIUtil.get(convertView, R.id.order_fee_tv);
        TextView stateText = UIUtil.get(convertView, R.id.order_state_tv);
        // This reads through the nested course detail, so an order without one throws here.
        titleText.setText(order.getCourseWKDetail().getCourseWK().getTitle());
        feeText.setText(context.getString(R.string.orderlist_fee, order.getCourseOrder().getPrice()));
        // Only status 1 shows as paid; every other status shows as unpaid.
        stateText.setText(order.getCourseOrder().getStatus() == 1 ? R.string.order_paid : R.string.order_unpaid);
        return convertView;
    }
}
