/*
 * Keys for values kept in SharedPreferences, plus other shared string and number settings;
 * BaseApplication reads and writes the token under KEY_TOKEN, KEY_OVER_TIME, KEY_REFRESH_TOKEN and
 * KEY_REFRESH_TIME in its system_setting file.
 */
package com.zentavex.study;

/**
 * 存储Key配置文件
 *
 */
public class PrefKeys {

	public static String KEY_FIRST_LOGIN = "isFirstLogin";			
	public static String KEY_IS_LOGIN = "isLogin";					
	public static String KEY_TOURIST_LOGIN = "isTouristLogin";

	public static String KEY_UID = "uid";							
	public static String KEY_LOGIN_NAME = "login_name";				
	public static String KEY_PASSWORD = "password";					
	
	public static String KEY_TOKEN = "token";						
	public static String KEY_OVER_TIME = "over_time";				
	public static String KEY_REFRESH_TOKEN = "refresh_token";		
	public static String KEY_REFRESH_TIME = "refresh_time";			

	public static String KEY_GRADE = "grade";						
	public static String KEY_SUBJECT = "subject";					

	public static String KEY_ERROR_NO = "error_no";					
	public static String KEY_ERROR_MSG = "error_msg";				
	public static String KEY_RESULT = "result";						
	public static String KEY_TOTAL = "total";						

	public static String KEY_LATITUDE = "latitude";					
	public static String KEY_LONGITUDE = "longitude";				
	public static String KEY_CITY = "city";							

	public static int REQUEST_TYPE_NONE = 0;

	
	public static int MAX_SIZE = 1500;								
	public static int PAGE_LIMIT = 80;								

	/**
	 * 120000 ms is 120 seconds, or two minutes.
	 */
	public static int TIMEOUT_MS = 120000;							

	public static String QRCODE_APP_URL = "http://qrcode.learnapp.example/app_mobile/";		
	public static String KEY_HAS_UPDATE = "hasUpdate";				
	public static String PAY_COINS_PROMPT = "payCoinsPrompt";
	public static String ASK_FROM_PUSH = "askFromPush";
	/**
	 * Built from BASE_API_URL when this class initializes, so it follows the study.api.url
	 * property, unlike QRCODE_APP_URL, which is a fixed literal.
	 */
	public static String COINS_EXPOSITORY_URL = UrlConfig.BASE_API_URL + "wap/coins/rules";


}
