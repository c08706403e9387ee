/*
 * Groups an Answer with a User and an answer picture in one Serializable record. Each part is null
 * until its setter runs.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class AnswerDetail implements Serializable {
    private Answer answer;
    private User user;
    private ImageFile answerPic;

    public AnswerDetail() {
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ImageFile getAnswerPic() {
        return answerPic;
    }

    public void setAnswerPic(ImageFile answerPic) {
        this.answerPic = answerPic;
    }
}
