package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AnswerDetail;

import java.util.List;

/**
 * TypeReference captures the full type List<AnswerDetail>, which a class literal cannot express,
 * for use through getType().
 */
class AnswerListTypeToken extends TypeReference<List<AnswerDetail>> {
    final AskDetailActivity owner;
    AnswerListTypeToken(AskDetailActivity owner){
        this.owner = owner;
    }
}
