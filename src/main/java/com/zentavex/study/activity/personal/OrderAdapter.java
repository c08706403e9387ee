package com.zentavex.study.activity.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.OrderHandle;

import java.util.ArrayList;

/**
 * Coin records under date headers: dateKeys.get(i) is the date of orders.get(i), and rows with the
 * same date share one header. Type 2 (task rewards) shows the coins as earned.
 */
class OrderAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private static final int TYPE_TASK = 2;
    private TaskActivity activity;
    private ArrayList<String> dateKeys;
    private ArrayList<OrderDetail> orders;
    private int type;

    void init(TaskActivity activity, ArrayList<String> dateKeys, ArrayList<OrderDetail> orders) {
        this.activity = activity;
        this.dateKeys = dateKeys;
        this.orders = orders;
    }

    void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.person_task_order_item, parent, false);
        }
        OrderHandle handle = orders.get(position).getOrderHandle();
        ((TextView) UIUtil.get(convertView, R.id.order_text)).setText(handle.getText());
        ((TextView) UIUtil.get(convertView, R.id.order_coin)).setText(activity.getString(
                type == TYPE_TASK ? R.string.task_get_cool_count : R.string.cool_coins, "" + handle.getCoin()));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.person_task_order_header, parent, false);
        }
        ((TextView) convertView).setText(dateKeys.get(position));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return dateKeys.get(position).hashCode();
    }
}
