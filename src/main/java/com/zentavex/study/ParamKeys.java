/*
 * Names of the HTTP request parameters used by the app, plus a few shared numeric limits. The
 * PARAM_ strings are public and not final, so they are read at run time and any class can reassign
 * them for the whole process. The last two keys and the numbers are final constants that the
 * compiler copies into their callers.
 */
package com.zentavex.study;

public class ParamKeys {
    // HTTP请求相应请求参数
    public static String PARAM_PASSWORD = "password";
    public static String PARAM_SCHOOL_ID = "school_id";
    public static String PARAM_PAGE = "page";
    public static String PARAM_SIZE = "size";
    public static String PARAM_FIELDS = "fields";
    public static String PARAM_KEYWORDS = "keywords";
    /**
     * Same text as PrefKeys.KEY_TOKEN, and PARAM_REFRESH_TOKEN matches KEY_REFRESH_TOKEN, but they
     * are separate fields that can drift apart.
     */
    public static String PARAM_TOKEN = "token";
    public static String PARAM_REFRESH_TOKEN = "refresh_token";
    public static String PARAM_CODE = "code";
    public static String PARAM_PHONE = "phone";
    public static String PARAM_TYPE = "type";
    public static String PARAM_LOGIN_NAME = "loginname";
    public static String PARAM_UID = "uid";

    public static String PARAM_USER_NAME = "user_name";
    public static String PARAM_GRADE_ID = "grade_id";
    public static String PARAM_SUBJECT_ID = "subject_id";
    public static String PARAM_USER_TYPE = "user_type";
    public static String PARAM_MOBILE = "mobile";
    public static String PARAM_EMAIL = "email";
    public static String PARAM_NICK = "nick";

    public static String PARAM_KNOWLEDGE_ID = "knowledge_id";
    public static String PARAM_BANK_ID = "bank_id";
    public static String PARAM_HAS_VIDEO = "has_video";
    public static String PARAM_ITEM_ID = "item_id";

    public static String PARAM_PIC = "pic";
    public static String PARAM_SID = "sid";

    public static String PARAM_PROVINCE_ID = "province_id";
    public static String PARAM_PAPER_ID = "paper_id";
    public static String PARAM_QUESTION_ID = "question_id";
    public static String PARAM_IS_CHECK = "is_check";
    public static String PARAM_STATUS = "status";
    public static String PARAM_ASK_ID = "ask_id";
    public static String PARAM_ANSWER_ID = "answer_id";

    public static String PARAM_ID = "id";
    public static String PARAM_TITLE = "title";
    public static String PARAM_ZENTAVEX_COIN = "zentavex_coin";
    public static String PARAM_CONTENT = "content";
    public static String PARAM_ASK_PIC = "ask_pic";
    /**
     * Same text as PrefKeys.KEY_LONGITUDE and KEY_LATITUDE, kept in separate fields.
     */
    public static String PARAM_LONGITUDE = "longitude";
    public static String PARAM_LATITUDE = "latitude";
    public static String PARAM_PROVINCE = "province";
    public static String PARAM_CITY = "city";
    public static String PARAM_DETAILED_ADDRESS = "detailed_address";
    public static String PARAM_ANSWER_PIC = "answer_pic";

    public static String PARAM_TIME_POINT = "time_point";
    public static String PARAM_UIDS = "uids";
    /**
     * Distinct names from grade_id and subject_id above, so the server receives different
     * parameters.
     */
    public static String PARAM_KGRADE_ID = "kgrade_id";
    public static String PARAM_KSUBJECT_ID = "ksubject_id";

    public static String PARAM_OLD_PASSWORD = "old_password";
    public static String PARAM_NEW_PASSWORD = "new_password";
    public static String PARAM_PAY_TYPE = "pay_type";
    public static String PARAM_PAY_ACCOUNT = "pay_account";
    public static String PARAM_HANDLE_ID = "handle_id";
    public static String PARAM_COURSE_ID = "course_id";
    public static String PARAM_SELL_PRICE = "sell_price";
    public static String PARAM_PRICE = "price";
    public static String PARAM_COINS = "coins";
    public static String PARAM_TIMES = "times";
    public static String PARAM_VIP_TYPE = "vip_type";
    public static String PARAM_ORDER = "order";
    public static String PARAM_ORDER_TYPE = "order_type";
    public static String PARAM_INVITE_CODE = "invite_code";
    public static String PARAM_APPID = "appid";
    public static String PARAM_MCH_ID = "mch_id";
    public static String PARAM_ORDER_ID = "order_id";
    public static String PARAM_ORDER_TITLE = "order_title";
    public static String PARAM_ORDER_TEXT = "order_text";
    public static String PARAM_ORDER_PRICES = "order_prices";
    public static String PARAM_VIDEO_ID = "video_id";

    public static final String PARAM_PIC_RECORD = "picrecord";
    /**
     * BaseApplication.onCreate also passes this to DataStore.readData, so renaming it loses access
     * to a previously saved UserDetail.
     */
    public static final String PARAM_USER_DETAIL = "userdetail";

    public static final float IMAGE_COMPRESS_RATIO = 0.69f;
    /**
     * Equal to SMALL_PAGE_SIZE at 10 but a separate constant, so changing one leaves code using
     * the other unaffected; LARGE_PAGE_SIZE is twice that at 20.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;             // 默认每页记录数
    public static final int LARGE_PAGE_SIZE = 20;
    public static final int SMALL_PAGE_SIZE = 10;
    /**
     * At the default page size of 10, this equals 1000 pages.
     */
    public static final int MAX_RECORDS = 10000;

}
