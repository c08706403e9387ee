/*
 * Account record that is both serializable and mapped by ORMLite to a table, with one column per
 * annotated field. uid is the id column that identifies each row.
 */
package com.zentavex.study.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A user; also the local user table (UserDao). userType 1 = teacher, 2 = student, 9 = visitor. */
@DatabaseTable
public class User implements Serializable {
    /**
     * With id = true the uid is the row key, so two users with the same uid map to the same row.
     * An unset uid reads 0.
     */
    @DatabaseField(id = true)
    private int uid;
    @DatabaseField
    private String username;
    @DatabaseField
    private String password;
    @DatabaseField
    private String nick;
    @DatabaseField
    private String avatar;
    /**
     * Unset, it reads 0, which is none of the listed types.
     */
    @DatabaseField
    private int userType;
    /**
     * Stored as an int flag column; an unset value reads 0.
     */
    @DatabaseField
    private int isLogined;
    @DatabaseField
    private String invite_code;
    @DatabaseField
    private String mobile;

    /**
     * ORMLite needs a no-argument constructor to create objects when it reads rows, so this must
     * stay.
     */
    public User() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setIsLogined(int isLogined) {
        this.isLogined = isLogined;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
