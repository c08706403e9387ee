package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.PaperDetail;

import java.util.ArrayList;

/**
 * Carries the generic type so fastjson can parse a list of PaperDetail.
 */
class PaperListTypeToken extends TypeReference<ArrayList<PaperDetail>> {
    final PaperActivity activity;

    /**
     * Only stores the activity; the list type argument is what fastjson reads.
     */
    PaperListTypeToken(PaperActivity activity) {
        this.activity = activity;
    }
}
