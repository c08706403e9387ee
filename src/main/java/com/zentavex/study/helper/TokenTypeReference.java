/*
 * Captures Token as the reply type that refreshToken passes to RequestHelper.
 */
package com.zentavex.study.helper;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.Token;

final class TokenTypeReference extends TypeReference<Token> {
}
