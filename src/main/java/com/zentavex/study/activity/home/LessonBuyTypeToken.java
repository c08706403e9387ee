/*
 * Tells fastjson that the lesson purchase reply carries a plain string as its data.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;

/**
 * 酷币购买一节课返回数据类型
 */
class LessonBuyTypeToken extends TypeReference<String> {

    final LessRecordPlayActivity activity;

    LessonBuyTypeToken(LessRecordPlayActivity activity) {
        this.activity = activity;
    }
}
