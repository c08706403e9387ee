/*
 * A fastjson TypeReference whose getType() gives the full generic type ArrayList<MessageDetail>,
 * used to parse a message-list response.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.MessageDetail;

import java.util.ArrayList;

class MessageListTypeToken extends TypeReference<ArrayList<MessageDetail>> {
    final MyMessageDetailActivity activity;

    MessageListTypeToken(MyMessageDetailActivity activity) {
        this.activity = activity;
    }
}
