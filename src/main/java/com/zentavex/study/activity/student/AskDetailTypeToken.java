package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

/**
 * Supplies the AskDetail type to fastjson through TypeReference's getType(); the constructor only
 * keeps the owner.
 */
class AskDetailTypeToken extends TypeReference<AskDetail>{
    final AskDetailActivity owner;
    AskDetailTypeToken(AskDetailActivity owner){
        this.owner = owner;
    }
}
