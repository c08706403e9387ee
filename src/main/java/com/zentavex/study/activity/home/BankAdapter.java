package com.zentavex.study.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.BankDetail;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * 题库列表适配器.
 */
public class BankAdapter extends BaseListAdapter<BankDetail> {

    public BankAdapter(Context context) {
        super(context);
    }

    /**
     * 构造题库适配器.
     * @param context
     * @param data
     */
    public BankAdapter(Context context, List<BankDetail> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A title that no rule matches gets the layout's default image, so a recycled row does not
        // keep its previous one. endsWith rules are checked before the exact matches, so titles
        // ending in 高考题 or 中考题 always take the first image.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_bank_item, null);
        }
        ImageView bankImg = UIUtil.get(convertView, R.id.bank_img);
        TextView name = UIUtil.get(convertView, R.id.bank_name);
        Bank bank = getItem(position).getBank();
        String bankTitle = bank.getTitle();
        if(bankTitle.endsWith("高考题") || bankTitle.endsWith("中考题")) {
            bankImg.setImageResource(R.drawable.bank_gkt);
        } else if(bankTitle.equals("同步练习")) {
            bankImg.setImageResource(R.drawable.bank_tblx);
        } else if(bankTitle.equals("精品练习")) {
            bankImg.setImageResource(R.drawable.bank_jplx);
        } else if(bankTitle.equals("竞赛题")) {
            bankImg.setImageResource(R.drawable.bank_jst);
        } else if(bankTitle.endsWith("专题")) {
            bankImg.setImageResource(R.drawable.bank_gkzt);
        } else {
            bankImg.setImageResource(R.drawable.bank_tblx);
        }
        name.setText(bank.getTitle());
        return convertView;
    }
}
