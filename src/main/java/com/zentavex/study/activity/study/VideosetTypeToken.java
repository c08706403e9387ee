/*
 * Captures the generic type ArrayList<VideosetDetail> through fastjson's TypeReference, so the
 * video set reply can be parsed into that list type.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VideosetDetail;

import java.util.ArrayList;

class VideosetTypeToken extends TypeReference<ArrayList<VideosetDetail>> {
    final SpecialActivity activity;

    VideosetTypeToken(SpecialActivity activity) {
        this.activity = activity;
    }
}
