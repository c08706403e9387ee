/*
 * Pairs two parallel string lists by position: items gives each row its left text, and rewards
 * gives the right text of the same row.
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

import java.util.ArrayList;

/**
 * 酷币获取方式：左边是事项，右边是同一位置的奖励
 */
class CoinSubInstructionAdapter extends BaseListAdapter<String> {

    /**
     * rewards.get(position) throws IndexOutOfBoundsException for any row past the end of this
     * list, so it needs an entry for every item.
     */
    final ArrayList<String> rewards;

    CoinSubInstructionAdapter(Context context, ArrayList<String> items, ArrayList<String> rewards) {
        super(context, items);
        this.rewards = rewards;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_task_order_item, parent, false);
        }
        ((TextView) UIUtil.get(convertView, R.id.order_text)).setText(getItem(position));
        ((TextView) UIUtil.get(convertView, R.id.order_coin)).setText(rewards.get(position));
        return convertView;
    }
}
