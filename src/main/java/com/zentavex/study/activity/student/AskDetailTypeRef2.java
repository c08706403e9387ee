package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

/**
 * Gives the JSON parser the AskDetail type it needs to decode the submit response.
 */
class AskDetailTypeRef2 extends TypeReference<AskDetail> {

    final AskEditActivity activity;

    AskDetailTypeRef2(final AskEditActivity activity) {
        super();
        this.activity = activity;
    }
}
