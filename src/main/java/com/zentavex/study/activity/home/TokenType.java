/*
 * Captures the Token type so fastjson can parse the token refresh response.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.Token;

class TokenType extends TypeReference<Token> {

    final HomeTabFragment fragment;

    TokenType(HomeTabFragment fragment) {
        this.fragment = fragment;
    }
}
