/*
 * Adapter for coin records in a sticky-header list. It has no constructor setup; init must run
 * before the list is shown, because it sets context, list and dateKeys. setType chooses the coin
 * text format. Rows and headers are both read by position, so the two lists must stay the same
 * length and in the same order.
 */
package com.zentavex.study.activity.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.OrderHandle;

import java.util.ArrayList;

/**
 * Coin records under date headers: dateKeys.get(i) is the date of orders.get(i), and rows with the
 * same date share one header. Type 2 (task rewards) shows the coins as earned.
 */
class OrderAdapter extends BaseListAdapter<OrderDetail> implements StickyListHeadersAdapter {
    private static final int TYPE_TASK = 2;
    /**
     * Parallel to list. A position beyond its size throws in getHeaderView or getHeaderId.
     */
    private ArrayList<String> dateKeys;
    /**
     * This is 0 until setType is called, so the cool_coins format is used by default.
     */
    private int type;

    void init(TaskActivity activity, ArrayList<String> dateKeys, ArrayList<OrderDetail> orders) {
        context = activity;
        list = orders;
        this.dateKeys = dateKeys;
    }

    void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_task_order_item, parent, false);
        }
        OrderHandle handle = getItem(position).getOrderHandle();
        ((TextView) UIUtil.get(convertView, R.id.order_text)).setText(handle.getText());
        ((TextView) UIUtil.get(convertView, R.id.order_coin)).setText(context.getString(
                type == TYPE_TASK ? R.string.task_get_cool_count : R.string.cool_coins, "" + handle.getCoin()));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_task_order_header, parent, false);
        }
        ((TextView) convertView).setText(dateKeys.get(position));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Equal date strings give equal ids, which is how rows of one day share a header. Two
        // different dates with the same hash code would also share one.
        return dateKeys.get(position).hashCode();
    }
}
