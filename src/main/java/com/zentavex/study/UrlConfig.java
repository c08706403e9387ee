/*
 * Takes the API base address from the study.api.url system property, read once at class
 * initialization, falling back to the default; the other addresses are fixed.
 */
package com.zentavex.study;

/**
 * 接口链接配置文件
 *
 */
public class UrlConfig {
	public static String BASE_API_URL = System.getProperty("study.api.url", "http://api.learnapp.example/");
	
	public static boolean ENABLED = true;
	
	public static final String QRCODE_QUESTION_URL = "http://qrcode.learnapp.example/wap/question/";

	/**
	 * 题目详情wap地址
	 */
	public static final String WAP_QUESTION_URL = "http://qrcode.learnapp.example/wap/question/";

}
