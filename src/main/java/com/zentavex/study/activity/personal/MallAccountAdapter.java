/*
 * Lists payout accounts in single-TextView rows, each showing the payment kind's text and the
 * account number.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.AccountDetail;

import java.util.List;

/** One row per payout account: its kind and number. */
class MallAccountAdapter extends BaseListAdapter<AccountDetail> {

    MallAccountAdapter(Context context, List<AccountDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same rule row layout as the exchange rules, so its root must remain a
            // TextView for the cast.
            convertView = LayoutInflater.from(context).inflate(R.layout.person_mall_rule_item, parent, false);
        }
        // The kind text and the number are joined by two spaces, so a kind shown as "Card" with
        // number 123 gives "Card  123".
        AccountDetail detail = getItem(position);
        ((TextView) convertView).setText(detail.getPayType().getText() + "  " + detail.getAccount().getPay_account());
        return convertView;
    }
}
