package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

/**
 * TypeReference captures the full type List<AskDetail> for getType(); the constructor only stores
 * the owning fragment.
 */
class AskListTypeToken extends TypeReference<List<AskDetail>>{

    final PublicQuestionFragment owner;

    AskListTypeToken(PublicQuestionFragment owner) {
        this.owner = owner;
    }
}
