package com.zentavex.study.model;

import java.io.Serializable;

/**
 * Serializable bundle of a Video with its Dynamic, UserRelated, VideoPrice and Authority parts;
 * QuestionDetail and KnowledgeNewDetail each hold one of these. Every part is null until set, so a
 * reader must check each part before use.
 */
public class VideoDetail implements Serializable {
    private Video video;
    private Dynamic dynamic;
    private UserRelated userRelated;
    /**
     * VideoPrice keeps its coins as text, so comparing them with a balance needs parsing first.
     */
    private VideoPrice videoPrice;
    private Authority authority;

    public VideoDetail() {
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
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

    public VideoPrice getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(VideoPrice videoPrice) {
        this.videoPrice = videoPrice;
    }

    public Authority getAuthority() {
        return authority;
    }

    public void setAuthority(Authority authority) {
        this.authority = authority;
    }
}
