/*
 * Gives RequestHelper the generic type ArrayList<QuestionDetail> for parsing the list; the
 * fragment field is only stored.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class QuestionRelatedTypeToken extends TypeReference<ArrayList<QuestionDetail>> {

    final QuestionRelatedFragment fragment;

    QuestionRelatedTypeToken(QuestionRelatedFragment f) {
        fragment = f;
    }
}
