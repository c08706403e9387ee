/*
 * Binds each OrderDetail of a coin ledger page to a coin_record_item row. The text and coin amount
 * come from its order handle, and the time comes from its order.
 */
package com.zentavex.study.activity.personal.coins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.util.ActivityUtil;

import java.util.List;

/**
 * 酷币记录的一行：事项、日期、酷币数
 */
class CoinRecordAdapter extends BaseListAdapter<OrderDetail> {

    CoinRecordAdapter(Context context, List<OrderDetail> records) {
        super(context, records);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coin_record_item, parent, false);
        }
        // Every field is set on each call because convertView may still hold a previous row's
        // values. The coin count is turned into a String by concatenation before it fills the
        // cool_coins format string.
        OrderDetail record = getItem(position);
        ((TextView) UIUtil.get(convertView, R.id.record_text_tv)).setText(record.getOrderHandle().getText());
        ((TextView) UIUtil.get(convertView, R.id.record_time_tv)).setText(ActivityUtil.getYMDSDateLine(record.getOrder().getCreate_time()));
        ((TextView) UIUtil.get(convertView, R.id.record_coin_tv)).setText(context.getString(R.string.cool_coins, "" + record.getOrderHandle().getCoin()));
        return convertView;
    }
}
