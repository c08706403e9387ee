/*
 * Tells fastjson to parse the teacher check reply's data as a String.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class TeacherCheckTypeToken extends TypeReference<String> {
    final CustomerServiceActivity activity;

    TeacherCheckTypeToken(CustomerServiceActivity activity) {
        this.activity = activity;
    }
}
