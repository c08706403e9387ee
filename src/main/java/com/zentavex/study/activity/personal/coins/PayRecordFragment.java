/*
 * Reuses ConsumeRecordFragment's whole paging screen and changes only the handle filter, to 1.
 */
package com.zentavex.study.activity.personal.coins;

/**
 * 充值记录：购买的酷币
 */
public class PayRecordFragment extends ConsumeRecordFragment {

    @Override
    String handles() {
        return "1";
    }
}
