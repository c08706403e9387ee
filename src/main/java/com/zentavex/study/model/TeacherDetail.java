/*
 * Groups the parts of one teacher: the User account, the Teacher profile, its TeacherType, the
 * teaching subjects and methods, an auth list and a Position. Each part is null until its setter
 * runs, and the getters hand back the stored objects and arrays themselves.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class TeacherDetail implements Serializable {
    private User user;
    private Teacher teacher;
    private TeacherType teacherType;
    /**
     * These three are string arrays, so a caller that changes an element through a getter changes
     * this object too.
     */
    private String[] teachSubject;
    private String[] teachMethod;
    private String[] auth;
    private Position position;

    public TeacherDetail() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public TeacherType getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(TeacherType teacherType) {
        this.teacherType = teacherType;
    }

    public String[] getTeachSubject() {
        return teachSubject;
    }

    public void setTeachSubject(String[] teachSubject) {
        this.teachSubject = teachSubject;
    }

    public String[] getTeachMethod() {
        return teachMethod;
    }

    public void setTeachMethod(String[] teachMethod) {
        this.teachMethod = teachMethod;
    }

    public String[] getAuth() {
        return auth;
    }

    public void setAuth(String[] auth) {
        this.auth = auth;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }
}
