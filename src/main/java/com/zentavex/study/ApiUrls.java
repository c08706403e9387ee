/*
 * Holds the server endpoint addresses and the comma-separated field lists used in requests. Each
 * endpoint is UrlConfig.BASE_API_URL followed by a relative path. The concatenations run once,
 * when this class is first initialized, so BASE_API_URL must already hold its final value by then;
 * later changes to it do not reach these strings. AVATAR_PATH is also fixed at class
 * initialization. Fields that are not final are ordinary public statics, so any caller can
 * reassign them and change the value for the whole process.
 */
package com.zentavex.study;

import android.os.Environment;

import java.io.File;

/**
 * 接口链接配置文件
 * 
 */
public class ApiUrls {

    public static String EMPTY_STRING = "";

    /**
     * An absolute literal, not built from BASE_API_URL, so changing the study.api.url property
     * does not move it; it has the same text as UrlConfig.QRCODE_QUESTION_URL and
     * WAP_QUESTION_URL. As a final String literal it is a compile-time constant copied into each
     * class that uses it, so those classes must be recompiled to see a change.
     */
    public static final String QUESTION_WAP_URL = "http://qrcode.learnapp.example/wap/question/";

    /**
     * Joins the external storage root with a fixed relative file path; Environment is queried only
     * once, at class initialization, so the path does not follow later storage changes.
     */
    public static final String AVATAR_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "learnapp/learnapp_avatar.png";                                                             // 头像图片存放路径

    // 用户相关请求链接
    public static String LOGIN_URL = UrlConfig.BASE_API_URL + "user/login";
    /**
     * Relative paths are appended directly after BASE_API_URL with no separator added, so the base
     * must end with a slash; the default base does, and this gives the base followed by
     * user/password/forget.
     */
    public static String FORGET_PASSWORD_URL = UrlConfig.BASE_API_URL + "user/password/forget";
    
    public static String KNOWLEDGE_LIST_URL = UrlConfig.BASE_API_URL+"knowledge/lists";//知识体链接
    public static String BANK_LIST_URL = UrlConfig.BASE_API_URL+"bank/lists";
    
    /**
     * Although final, this is computed at run time because BASE_API_URL is not a constant, so
     * unlike QUESTION_WAP_URL it is not inlined into callers.
     */
    public static final String QUESTION_GET_URL = UrlConfig.BASE_API_URL
            + "question/get";
    
    /**
     * Entries are comma-separated with no spaces, and some are dotted paths such as
     * videoDetail.video; the question lists differ only in which entries they include, for example
     * this one requests videoDetail whole while QUESTION_DETAIL_FIELDS requests only
     * videoDetail.video.
     */
    public static final String QUESTION_FULL_FIELDS = "id,content,options,answer,analyze,dynamic,videoDetail,userRelated";

    public static final String QUESTION_DETAIL_FIELDS = "id,content,options,answer,analyze,dynamic,userRelated,videoDetail.video";

    /**
     * Exactly the same text as QUESTION_DETAIL_FIELDS, but a separate constant, so editing one
     * leaves the other unchanged.
     */
    public static final String QUESTION_VIDEO_FIELDS = "id,content,options,answer,analyze,dynamic,userRelated,videoDetail.video";
    
    public static final String QUESTION_BASIC_FIELDS = "id,content,options,answer,analyze,dynamic,userRelated";
    
    /**
     * The only question list with grade, subject and knowledge, and it omits userRelated and
     * dynamic.
     */
    public static final String QUESTION_GRADE_FIELDS = "id,grade,subject,knowledge,content,options,answer,analyze,videoDetail.video";
    
    public static final String PAPER_DYNAMIC_FIELDS = "paper,dynamic";
    public static final String DYNAMIC_USER_FIELDS = "dynamic,userRelated";
    public static final String USER_RELATED_FIELDS = "userRelated,video,dynamic,grade,subject";

    public static String PAPER_PROVINCE_LIST_URL = UrlConfig.BASE_API_URL
            + "paper/province/lists";

    public static String PAPER_LIST_URL = UrlConfig.BASE_API_URL + "paper/lists";

    public static String PAPER_QUESTION_LIST_URL = UrlConfig.BASE_API_URL 
            + "paper/question/lists";
    
    public static String QUESTION_SEARCH_URL = UrlConfig.BASE_API_URL + "question/search";
    
    public static String VIDEO_SET_LIST_URL = UrlConfig.BASE_API_URL + "videoset/lists";
    /**
     * Every entry but the last two has the videoSet prefix; grade and subject are requested at top
     * level.
     */
    public static String VIDEO_SET_FIELDS = "videoSet.set_id,videoSet.title,videoSet.pic_url,videoSet.play_num,videoSet.video_num,grade,subject";
    
    public static String VIDEO_LIST_URL = UrlConfig.BASE_API_URL + "video/lists";
    public static String VIDEO_FIELDS = "userRelated,video,dynamic";
    public static String QUESTION_LIST_URL = UrlConfig.BASE_API_URL + "question/lists";
    
    /**
     * Lists dynamic and userRelated under videoDetail, where QUESTION_DETAIL_FIELDS lists them at
     * top level.
     */
    public static String QUESTION_DETAIL_VIDEO_FIELDS = "id,content,options,answer,analyze,videoDetail.dynamic,videoDetail.video,videoDetail.userRelated";
    public static String FAVORITE_SAVE_URL = UrlConfig.BASE_API_URL + "favorite/save";
    public static String PRAISE_SAVE_URL = UrlConfig.BASE_API_URL+"praise/save";
    public static String TOKEN_REFRESH_URL = UrlConfig.BASE_API_URL + "user/token/refresh";
    public static String SEND_CODE_URL = UrlConfig.BASE_API_URL + "validate/sendCode";
    public static String TEACHER_GET_URL = UrlConfig.BASE_API_URL + "teacher/get";
    public static String TEACHER_LIST_URL = UrlConfig.BASE_API_URL + "teacher/lists";
    public static String USER_TEACHER_FIELDS = "user.avatar,user.mobile,teacher,teacherType,teachSubject,position,teachMethod,auth";
    public static String TEACHER_MAP_LIST_URL = UrlConfig.BASE_API_URL + "teacher/map/lists";
    
    public static String TEACHER_CHECK_URL = UrlConfig.BASE_API_URL+"teacher/check";
    public static String USER_SAVE_URL = UrlConfig.BASE_API_URL+"user/save";
    /**
     * Same user/get path as USER_INFO further down; the two are independent strings built the same
     * way.
     */
    public static String USER_GET_URL = UrlConfig.BASE_API_URL + "user/get";
    public static String MESSAGE_LIST_URL = UrlConfig.BASE_API_URL + "message/lists";
    public static String MESSAGE_UNREAD_COUNT_URL = UrlConfig.BASE_API_URL + "message/unread/count";
    public static String PASSWORD_RESET_URL = UrlConfig.BASE_API_URL + "user/password/reset";
    public static String LOGOUT_URL = UrlConfig.BASE_API_URL + "user/loginout";
    public static String FAVORITE_QUESTION_LIST_URL = UrlConfig.BASE_API_URL + "favorite/question/lists";
    public static String FAVORITE_VIDEO_LIST_URL = UrlConfig.BASE_API_URL + "favorite/video/lists";
    public static String FEEDBACK_SAVE_URL = UrlConfig.BASE_API_URL + "feedback/save";
    public static String ASK_SAVE_URL = UrlConfig.BASE_API_URL + "ask/save";
    public static String ASK_GET_URL = UrlConfig.BASE_API_URL + "ask/get";
    public static String ASK_LIST_URL = UrlConfig.BASE_API_URL + "ask/lists";
    public static String ASK_ANSWER_SAVE_URL = UrlConfig.BASE_API_URL + "ask/answer/save";
    public static String ASK_ANSWER_ACCEPT_URL = UrlConfig.BASE_API_URL + "ask/answer/accept";
    public static String ASK_ANSWER_LIST_URL = UrlConfig.BASE_API_URL + "ask/answer/lists";
    public static String ASK_ANSWER_GET_URL = UrlConfig.BASE_API_URL + "ask/answer/get";
    public static String ASK_ANSWER_DELETE_URL = UrlConfig.BASE_API_URL + "ask/answer/delete";
    public static String ASK_ACTIVE_LIST_URL = UrlConfig.BASE_API_URL + "ask/active/lists";
    public static String ASK_RUSH_LIST_URL = UrlConfig.BASE_API_URL + "ask/rush/lists";
    public static String ASK_INVITE_URL = UrlConfig.BASE_API_URL + "ask/invite";
    public static String YK_CODE_URL = UrlConfig.BASE_API_URL + "user/yk/code";
    public static String YK_LOGIN_URL = UrlConfig.BASE_API_URL + "user/yk/login";
    public static String MALL_EXCHANGE_RULES_URL = UrlConfig.BASE_API_URL + "mall/exchange/rules";
    public static String MALL_ACCOUNT_SAVE_URL = UrlConfig.BASE_API_URL + "mall/account/save";
    public static String MALL_ACCOUNT_LIST_URL = UrlConfig.BASE_API_URL + "mall/account/lists";
    public static String MALL_ACCOUNT_FIELDS = "account,payType.id";
    public static String MALL_WITHDRAW_URL = UrlConfig.BASE_API_URL + "mall/withdraw/coin";
    /**
     * Targets order/lists, while ORDER_LIST below targets course/order/lists; the names are close
     * but the endpoints differ.
     */
    public static String ORDER_LIST_URL = UrlConfig.BASE_API_URL + "order/lists";
    /**
     * The last entry goes three levels deep, accountDetail then payType then text.
     */
    public static String ORDER_FIELDS = "order,status,accountDetail.payType.text";
    public static String ORDER_HANDLE_FIELDS = "order,orderHandle";
    public static String COIN_FIELD = "coin";
    public static String HANDLE_COUNTS_FIELD = "handleCounts";
    public static String VIP_CONFIG_LIST = UrlConfig.BASE_API_URL + "vip/config/lists";
    public static String VIP_PAY_BY_COINS = UrlConfig.BASE_API_URL + "vip/pay/coins";
    public static String VIP_PAY_BY_CASH = UrlConfig.BASE_API_URL + "vip/pay/cash";
    public static String BUY_ZENTAVEX = UrlConfig.BASE_API_URL + "coin/buy";
    public static String SAVE_ORDER = UrlConfig.BASE_API_URL + "course/order/save";
    public static String ORDER_LIST = UrlConfig.BASE_API_URL + "course/order/lists";
    /**
     * Stored as a String rather than a number, like LESSON_RECORD_TYPE, so comparisons must use
     * equals.
     */
    public static String COURSE_ORDER_TYPE = "3";
    public static String LESSON_RECORD_URL = UrlConfig.BASE_API_URL + "course/lesson/lists";
    public static String LESSON_RECORD_TYPE = "1";
    /**
     * The renew endpoint below is this same path with /renew appended.
     */
    public static String WX_PREPAY_ORDER = UrlConfig.BASE_API_URL + "pay/wx/prepay";
    public static String WX_PREPAY_RENEW_ORDER = UrlConfig.BASE_API_URL + "pay/wx/prepay/renew";
    public static String USER_INFO = UrlConfig.BASE_API_URL + "user/get";
    public static String INVITATION_URL = UrlConfig.BASE_API_URL + "user/invitation";
    public static String STUDENT_STAT = UrlConfig.BASE_API_URL + "stat/student/lists";
    public static String VIDEO_BUY = UrlConfig.BASE_API_URL + "video/buy";
}
