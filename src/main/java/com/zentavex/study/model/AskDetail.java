/*
 * Groups an Ask with a User, a KGrade school year, a KSubject and an ask picture in one
 * Serializable record. Each part is null until its setter runs.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class AskDetail implements Serializable {
    private Ask ask;
    private User user;
    private KGrade kGrade;
    private KSubject kSubject;
    /**
     * An ImageFile, so both the full picture url and its small_url thumbnail are available.
     */
    private ImageFile askPic;

    public AskDetail() {
    }

    public Ask getAsk() {
        return ask;
    }

    public void setAsk(Ask ask) {
        this.ask = ask;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public KGrade getKGrade() {
        return kGrade;
    }

    public void setKGrade(KGrade kGrade) {
        this.kGrade = kGrade;
    }

    public KSubject getKSubject() {
        return kSubject;
    }

    public void setKSubject(KSubject kSubject) {
        this.kSubject = kSubject;
    }

    public ImageFile getAskPic() {
        return askPic;
    }

    public void setAskPic(ImageFile askPic) {
        this.askPic = askPic;
    }
}
