/*
 * Subclassing TypeReference captures ArrayList<QuestionDetail> as a runtime type, which
 * searchPicture passes on so the response data parses into that list.
 */
package com.zentavex.study.activity.search;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class QuestionListType extends TypeReference<ArrayList<QuestionDetail>> {
    final PicSearchActivity activity;

    QuestionListType(PicSearchActivity activity) {
        this.activity = activity;
    }

}
