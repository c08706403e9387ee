/*
 * Gives fastjson the ArrayList<VideoDetail> type, so a page of favourite videos is parsed into
 * video objects.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VideoDetail;

import java.util.ArrayList;

class FavoriteVideoTypeToken extends TypeReference<ArrayList<VideoDetail>> {
    final FavoriteVideosFragment fragment;

    FavoriteVideoTypeToken(FavoriteVideosFragment fragment) {
        this.fragment = fragment;
    }
}
