/*
 * Holds web page addresses built on the API base URL.
 */
package com.zentavex.study;

/**
 * 网页链接配置文件
 */
public final class WebUrls {

    public static final String COURSE_DETAIL = UrlConfig.BASE_API_URL + "wap/course/";     // + 课程id
}
