/*
 * Maps the checked radio button to a ViewPager page: collection_tab_first selects page 0, and any
 * other id selects page 1.
 */
package com.zentavex.study.activity.personal.coins;

import android.widget.RadioGroup;

import com.zentavex.iaskujuniormath.R;

/**
 * 标签切换页：第一个标签是购买记录，第二个是消费记录
 */
class CoinTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final CoinBuyRecordActivity activity;

    CoinTabCheckedListener(CoinBuyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.viewPager.setCurrentItem(checkedId == R.id.collection_tab_first ? 0 : 1);
    }
}
