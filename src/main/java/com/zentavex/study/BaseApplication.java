/*
 * Application subclass that holds process-wide state: the signed-in user detail, the chosen grade
 * and subject, the auth token, the open activities and cached question-and-answer data shared
 * between screens. onCreate publishes the instance for getApplication, opens the system_setting
 * preferences through initSetting and restores a saved UserDetail. The preference helpers and
 * getToken depend on that order, since preferences stays null until initSetting runs. The token is
 * loaded lazily from preferences and written back by setToken, and exitAll finishes the tracked
 * activities before ending the process.
 */
package com.zentavex.study;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.Grade;
import com.zentavex.study.model.Subject;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.model.VideoDetail;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {

    /**
     * Set at the start of onCreate and never cleared; getApplication returns null if called before
     * the framework runs onCreate.
     */
    private static BaseApplication instance;           // app唯一实例
    private UserDetail userDetail;
    private User user;
    private Subject subject;
    private Grade grade;
    private Token token;

    /**
     * Null until initSetting assigns it, so every preference helper below needs initSetting to
     * have run first.
     */
    public SharedPreferences preferences;

    /**
     * Filled only by addActivity; nothing in this class removes entries.
     */
    public List<Activity> activities;
    private boolean refreshAllAskDetail = false;
    private boolean refreshMyAskDetail;
    private boolean refreshMyAnswerDetail;
    private Ask askAll;
    private Ask askMy;
    private Ask askMyAnswer;
    private Ask askAcceptAll;
    private Ask askAcceptMy;
    private Ask askAcceptMyAnswer;

    /**
     * The three AskDetail lists are created once in onCreate and only grow: their setters append
     * with addAll instead of replacing, and the getters return the live list, so a caller that
     * needs a reset must clear the returned list.
     */
    private List<AskDetail> askAllList;
    private List<AskDetail> askMyList;
    private List<AskDetail> answerMyList;
    /**
     * Not created in onCreate, so it stays null until setVideoDetailArrayList runs; that setter
     * keeps the caller's list itself, unlike the AskDetail setters.
     */
    private ArrayList<VideoDetail> videoDetailArrayList;
    private boolean paySucessIsRefreshMain;
    private int mType;
    private int mOrder;

    @Override
    public void onCreate() {
        // Assigned before anything else, so code run by the later steps can already reach
        // getApplication.
        instance = this;
        // The Baidu map SDK is initialized with the application context before any map component
        // is used.
        SDKInitializer.initialize(getApplicationContext());
        Log.LOG = true;
        // Must come before any token or preference access, because it creates preferences.
        initSetting();
        activities = new LinkedList<Activity>();
        // The stored object is cast to UserDetail; a null result is skipped, which leaves
        // userDetail null, so getCurrentUser returns a blank User.
        UserDetail userDetail = (UserDetail) DataStore.readData(ParamKeys.PARAM_USER_DETAIL, this);
        if (userDetail != null)
        	setUserDetail(userDetail);
        askAllList = new ArrayList<AskDetail>();
        askMyList = new ArrayList<AskDetail>();
        answerMyList = new ArrayList<AskDetail>();
        // Called last, after all the state above is in place.
        super.onCreate();
    }

    public static BaseApplication getApplication() {
        return instance;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        // userDetail must not be null, because getUser is called on it directly; the cached user
        // always follows the new detail.
        this.user = userDetail.getUser();
        this.userDetail = userDetail;
    }
    
    /** Before any login and after logout there is no user: a blank one, so screens can draw that state. */
    public User getCurrentUser(){
		return userDetail == null || userDetail.getUser() == null ? new User() : userDetail.getUser();
	}
    
    public void getLocalUser(){
    }
    
    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    /**
     * 初始化设置
     */
    public void initSetting() {
        // Private-mode preferences file named system_setting, shared by all the get and set
        // helpers.
        preferences = getApplicationContext().getSharedPreferences("system_setting", MODE_PRIVATE);
        // 设置学段
        int gradeId = Integer.parseInt(getString(R.string.grade));
        // R.string.grade must hold a decimal integer, for example "7" gives id 7 for getGradeById;
        // otherwise Integer.parseInt throws NumberFormatException, and because this runs from
        // onCreate that stops app start.
        grade = new Grade(gradeId, StudyUtil.getGradeById(this, gradeId));
        // The subject id is parsed the same way, so grade and subject come from resources, not
        // from stored user choices.
        subject = StudyUtil.getSubjectById(this, Integer.parseInt(getString(R.string.subject)));
    }

    public Token getToken() {
        // Built from preferences on the first call and cached after that, so preference edits made
        // without setToken are not seen; with nothing stored, both strings are "" and both times
        // are 0.
        if (token == null) {
            token = new Token();
            token.setToken(getShareValues(PrefKeys.KEY_TOKEN));
            // Times are read through the float helper and cast to long.
            token.setOver_time((long) getShareFloatValues(PrefKeys.KEY_OVER_TIME));
            token.setRefresh_token(getShareValues(PrefKeys.KEY_REFRESH_TOKEN));
            token.setRefresh_time((long) getShareFloatValues(PrefKeys.KEY_REFRESH_TIME));
        }
        return token;
    }

    public void setToken(Token token) {
        // Updates the cache first, then writes each of the four parts with its own commit; token
        // must not be null.
        this.token = token;
        setShareValues(PrefKeys.KEY_TOKEN, token.getToken());
        setShareValues(PrefKeys.KEY_OVER_TIME, token.getOver_time());
        setShareValues(PrefKeys.KEY_REFRESH_TOKEN, token.getRefresh_token());
        setShareValues(PrefKeys.KEY_REFRESH_TIME, token.getRefresh_time());
    }

    /**
     * Every setter uses commit, which writes synchronously and returns whether the write
     * succeeded, so the caller waits for the disk write; the getters fall back to "", -1, false
     * and 0 for an absent key.
     */
    public boolean setShareValues(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public String getShareValues(String key) {
        return preferences.getString(key, "");
    }

    public boolean setShareValues(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getShareIntValues(String key) {
        // A default of -1 keeps a missing key distinguishable from a stored 0.
        return preferences.getInt(key, -1);
    }

    public boolean setShareValues(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean getShareBooleanValues(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean setShareValues(String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public float getShareFloatValues(String key) {
        return preferences.getFloat(key, 0);
    }

    public void exitAll() {
        // The process ends either way: if a finish call throws, the loop stops and exit runs at
        // once, otherwise exit runs after the loop, so no code after an exitAll call is reached.
        try {
            if (activities != null && !activities.isEmpty()) {
                // Walks from the most recently added activity back to the first.
                for (int i = activities.size() - 1; i > -1; i--) {
                    activities.get(i).finish();
                }
            }
        } catch (Exception e) {
            System.exit(0);
        }
        System.exit(0);
    }

    /**
     * 添加activity
     */
    public void addActivity(Activity av) {
        // No duplicate check, so an activity added twice is finished twice by exitAll.
        activities.add(av);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public boolean isRefreshAllAskDetail() {
        return refreshAllAskDetail;
    }

    public void setRefreshAllAskDetail(boolean refreshAllAskDetail) {
        this.refreshAllAskDetail = refreshAllAskDetail;
    }

    public boolean isRefreshMyAskDetail() {
        return refreshMyAskDetail;
    }

    public void setRefreshMyAskDetail(boolean refreshMyAskDetail) {
        this.refreshMyAskDetail = refreshMyAskDetail;
    }

    public boolean isRefreshMyAnswerDetail() {
        return refreshMyAnswerDetail;
    }

    public void setRefreshMyAnswerDetail(boolean refreshMyAnswerDetail) {
        this.refreshMyAnswerDetail = refreshMyAnswerDetail;
    }

    public Ask getAskAll() {
        return askAll;
    }

    public void setAskAll(Ask askAll) {
        this.askAll = askAll;
    }

    public Ask getAskMy() {
        return askMy;
    }

    public void setAskMy(Ask askMy) {
        this.askMy = askMy;
    }

    public Ask getAskMyAnswer() {
        return askMyAnswer;
    }

    public void setAskMyAnswer(Ask askMyAnswer) {
        this.askMyAnswer = askMyAnswer;
    }

    public Ask getAskAcceptAll() {
        return askAcceptAll;
    }

    public void setAskAcceptAll(Ask askAcceptAll) {
        this.askAcceptAll = askAcceptAll;
    }

    public Ask getAskAcceptMy() {
        return askAcceptMy;
    }

    public void setAskAcceptMy(Ask askAcceptMy) {
        this.askAcceptMy = askAcceptMy;
    }

    public Ask getAskAcceptMyAnswer() {
        return askAcceptMyAnswer;
    }

    public void setAskAcceptMyAnswer(Ask askAcceptMyAnswer) {
        this.askAcceptMyAnswer = askAcceptMyAnswer;
    }

    public List<AskDetail> getAskAllList() {
        return askAllList;
    }

    /**
     * Appends rather than replaces; a null argument makes addAll throw NullPointerException, and
     * the same holds for the other two AskDetail setters.
     */
    public void setAskAllList(List<AskDetail> askAllList) {
        this.askAllList.addAll(askAllList);
    }

    public List<AskDetail> getAskMyList() {
        return askMyList;
    }

    public void setAskMyList(List<AskDetail> askMyList) {
        this.askMyList.addAll(askMyList);
    }

    public List<AskDetail> getAnswerMyList() {
        return answerMyList;
    }

    public void setAnswerMyList(List<AskDetail> answerMyList) {
        this.answerMyList.addAll(answerMyList);
    }

    public ArrayList<VideoDetail> getVideoDetailArrayList() {
        return videoDetailArrayList;
    }

    public void setVideoDetailArrayList(ArrayList<VideoDetail> videoDetailArrayList) {
        this.videoDetailArrayList = videoDetailArrayList;
    }

    public void setPaySucessIsRefreshMain(boolean paySucessIsRefreshMain) {
        this.paySucessIsRefreshMain = paySucessIsRefreshMain;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setmOrder(int mOrder) {
        this.mOrder = mOrder;
    }

}
