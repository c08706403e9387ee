/*
 * getType() supplies String as the parse type for the coin purchase reply sent by
 * VideoDetailClickListener.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;

/**
 * 酷币购买视频返回数据类型
 */
class VideoBuyType extends TypeReference<String> {

    final VideoDetailActivity activity;

    VideoBuyType(VideoDetailActivity activity) {
        this.activity = activity;
    }
}
