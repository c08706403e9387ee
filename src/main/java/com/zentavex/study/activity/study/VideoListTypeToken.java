package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VideoDetail;

import java.util.ArrayList;

/**
 * Carries the generic type so fastjson can parse a list of VideoDetail.
 */
class VideoListTypeToken extends TypeReference<ArrayList<VideoDetail>> {
    final SpecialVideoListActivity activity;

    /**
     * fastjson reads ArrayList<VideoDetail> from this subclass's generic superclass, so the class
     * itself must stay non-generic.
     */
    VideoListTypeToken(SpecialVideoListActivity activity) {
        this.activity = activity;
    }
}
