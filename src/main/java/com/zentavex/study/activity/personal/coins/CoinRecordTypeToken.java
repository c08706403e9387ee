/*
 * Captures ArrayList<OrderDetail> for fastjson, so ConsumeRecordFragment's requests parse a ledger
 * page into typed records.
 */
package com.zentavex.study.activity.personal.coins;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.OrderDetail;

import java.util.ArrayList;

/**
 * 酷币记录返回数据类型
 */
class CoinRecordTypeToken extends TypeReference<ArrayList<OrderDetail>> {

    final ConsumeRecordFragment fragment;

    CoinRecordTypeToken(ConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }
}
