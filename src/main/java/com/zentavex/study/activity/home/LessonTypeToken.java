/*
 * Gives fastjson the type ArrayList of KnowledgeNewDetail so a course's lessons parse into typed
 * items for LessonDataCallback.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.KnowledgeNewDetail;

import java.util.ArrayList;

/**
 * 课程各节返回数据类型
 */
class LessonTypeToken extends TypeReference<ArrayList<KnowledgeNewDetail>> {

    final LessonRecordDetailActivity activity;

    LessonTypeToken(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }
}
