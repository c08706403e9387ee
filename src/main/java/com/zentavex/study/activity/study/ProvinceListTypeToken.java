package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.PaperProvinceDetail;

import java.util.ArrayList;

/**
 * Carries the generic type so fastjson can parse a list of PaperProvinceDetail.
 */
class ProvinceListTypeToken extends TypeReference<ArrayList<PaperProvinceDetail>> {
    /**
     * Only the type argument reaches the parser; this field is not read here.
     */
    final PaperActivity activity;

    ProvinceListTypeToken(PaperActivity activity) {
        this.activity = activity;
    }
}
