/*
 * Shows each string of the list as one row of the platform's simple_list_item_1 layout.
 */
package com.zentavex.study.activity.personal.coins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.study.adapter.BaseListAdapter;

import java.util.ArrayList;

/**
 * 酷币说明：一行一条
 */
class CoinInstructionAdapter extends BaseListAdapter<String> {

    CoinInstructionAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a single TextView, which is why the view is cast
            // directly. Rows are recycled, so the text is set on every call.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
