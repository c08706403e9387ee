package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VideoDetail;

import java.util.ArrayList;

class FavoriteVideoTypeToken extends TypeReference<ArrayList<VideoDetail>> {
    final QuestionsFragment fragment;

    FavoriteVideoTypeToken(QuestionsFragment fragment) {
        this.fragment = fragment;
    }
}
