/*
 * Gives fastjson the generic type ArrayList of QuestionDetail so a page of the player screen's
 * questions parses into typed items.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class KnowledgeTypeToken extends TypeReference<ArrayList<QuestionDetail>> {

    final HomeVideoTreePlayActivity activity;

    KnowledgeTypeToken(HomeVideoTreePlayActivity a) {
        activity = a;
    }
}
