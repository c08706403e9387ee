/*
 * Captures the generic type ArrayList<KnowledgeDetail> through fastjson's TypeReference for
 * response parsing.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.ArrayList;

class ThreeTypeToken extends TypeReference<ArrayList<KnowledgeDetail>> {
}
