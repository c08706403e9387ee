/*
 * Captures the type ArrayList<KnowledgeDetail> in a type-reference subclass, so the JSON parser
 * can recover the element type that is erased at runtime.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.ArrayList;

class KnowledgeListTypeReference extends TypeReference<ArrayList<KnowledgeDetail>> {

    final KnowledgeActivity activity;

    KnowledgeListTypeReference(KnowledgeActivity a) {
        activity = a;
    }
}
