/*
 * A bean for one asked question: its id, title, creation time, answer count, accepted-answer id
 * and coin reward, each with a getter and a setter.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A question asked by a user; answer_id is the accepted answer (0 = none), zentavex_coin the reward. */
public class Ask implements Serializable {
    private int id;
    private String title;
    private long create_time;
    private int answer_num;
    /**
     * Holds an Answer's id, so it can be matched against Answer.getId() to find the accepted
     * answer.
     */
    private int answer_id;
    /**
     * An int coin count, whereas Coin.coins is a decimal string.
     */
    private int zentavex_coin;

    public Ask() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public int getZentavex_coin() {
        return zentavex_coin;
    }

    public void setZentavex_coin(int zentavex_coin) {
        this.zentavex_coin = zentavex_coin;
    }
}
