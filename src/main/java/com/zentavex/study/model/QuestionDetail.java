/*
 * Serializable question record gathering the text, options, answer keys and analysis with its
 * Grade, Subject, Knowledge, Dynamic, UserRelated and VideoDetail parts. Every accessor only
 * stores and returns, so object fields stay null until set. Every referenced type must be
 * serializable for the whole question to serialize.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A question; content, options, answer and analyze hold HTML. */
public class QuestionDetail implements Serializable {
    /**
     * A primitive int, so an unset id reads 0, not null.
     */
    private int id;
    private String content;
    /**
     * Typed as ArrayList, so the getter and setter take that concrete class rather than any List.
     * The getter returns the stored list itself.
     */
    private ArrayList<Option> options;
    /**
     * An array, so one question can carry more than one answer entry. The getter returns the array
     * itself, so writes to its elements change this object.
     */
    private String[] answer;
    private String analyze;
    private Grade grade;
    private Subject subject;
    private Knowledge knowledge;
    private Dynamic dynamic;
    private UserRelated userRelated;
    private VideoDetail videoDetail;

    public QuestionDetail() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public String[] getAnswer() {
        return answer;
    }

    public void setAnswer(String[] answer) {
        this.answer = answer;
    }

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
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

    public Knowledge getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(Knowledge knowledge) {
        this.knowledge = knowledge;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    public UserRelated getUserRelated() {
        return userRelated;
    }

    public void setUserRelated(UserRelated userRelated) {
        this.userRelated = userRelated;
    }

    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }
}
