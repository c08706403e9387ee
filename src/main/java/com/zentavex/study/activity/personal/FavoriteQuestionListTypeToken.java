/*
 * Supplies fastjson with ArrayList<QuestionDetail>, so a page of favourite questions is parsed
 * into question objects.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class FavoriteQuestionListTypeToken extends TypeReference<ArrayList<QuestionDetail>> {
    final FavoriteQuestionsFragment fragment;

    FavoriteQuestionListTypeToken(FavoriteQuestionsFragment fragment) {
        this.fragment = fragment;
    }
}
