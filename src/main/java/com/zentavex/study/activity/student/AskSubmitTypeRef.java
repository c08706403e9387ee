/*
 * Captures the AskDetail type, so that the ask submit reply parses into an AskDetail.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

class AskSubmitTypeRef extends TypeReference<AskDetail> {

    final AskEditActivity activity;

    AskSubmitTypeRef(final AskEditActivity activity) {
        super();
        this.activity = activity;
    }
}
