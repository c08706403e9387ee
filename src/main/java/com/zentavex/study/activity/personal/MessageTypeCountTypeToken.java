/*
 * A fastjson TypeReference giving the generic type ArrayList<MessageCount> for parsing the
 * unread-count response.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.MessageCount;

import java.util.ArrayList;

class MessageTypeCountTypeToken extends TypeReference<ArrayList<MessageCount>> {
    final MyMessageActivity activity;

    MessageTypeCountTypeToken(MyMessageActivity activity) {
        this.activity = activity;
    }
}
