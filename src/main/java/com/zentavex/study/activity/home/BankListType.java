/*
 * Captures the generic type ArrayList of BankDetail so fastjson can turn the bank list response
 * into typed elements.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.BankDetail;

import java.util.ArrayList;

class BankListType extends
        TypeReference<ArrayList<BankDetail>> {

    final HomeTabFragment fragment;

    BankListType(HomeTabFragment fragment) {
        this.fragment = fragment;
    }
}
