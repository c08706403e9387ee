/*
 * Renders meal rows for one vipType and marks the row at currentPosition with the checked image.
 * setCurrentPosition refreshes the list itself, so moving the selection repaints the checks at
 * once.
 */
package com.zentavex.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.model.VipConfig;
import com.zentavex.study.model.VipConfigDetail;
import com.zentavex.study.util.ActivityUtil;

import java.util.List;

/**
 * Meal rows of a vip_type: 1 VIP meals (length, price in yuan or coins), 2 coin packs (coins, price).
 * The row at the current position is the chosen one.
 */
public class VipMealAdapter extends BaseListAdapter<VipConfigDetail> {
    private final int vipType;
    /**
     * Starts at 0, so the first row is checked before the user chooses.
     */
    private int currentPosition;

    public VipMealAdapter(Context context, List<VipConfigDetail> meals, int vipType) {
        super(context, meals);
        this.vipType = vipType;
    }

    public void setCurrentPosition(int currentPosition) {
        // Unlike the other adapters' setters, this one notifies, so the check mark moves
        // immediately.
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_meal_item, parent, false);
        }
        ImageView checkView = UIUtil.get(convertView, R.id.meal_check);
        TextView nameView = UIUtil.get(convertView, R.id.meal_name);
        TextView priceView = UIUtil.get(convertView, R.id.meal_price);
        VipConfig meal = getItem(position).getVipConfig();
        // Only type 1 gets the VIP layout; any other vipType is rendered as a coin pack.
        if (vipType == 1) {
            // The name is built from the meal's times value formatted by
            // ActivityUtil.getMonthDayDate.
            nameView.setText(context.getString(R.string.vip_meal_name, ActivityUtil.getMonthDayDate(meal.getTimes())));
            // One string shows both the price and the coin cost of the same meal.
            priceView.setText(context.getString(R.string.vip_meal_price_or_coins, meal.getPrice(), meal.getCoins()));
        } else {
            nameView.setText(context.getString(R.string.cool_coins, meal.getCoins()));
            priceView.setText(context.getString(R.string.vip_meal_price, meal.getPrice()));
        }
        // Set on every bind, so a recycled row never keeps a stale check.
        checkView.setImageResource(position == currentPosition ? R.drawable.user_agree : R.drawable.user_not_agree);
        return convertView;
    }
}
