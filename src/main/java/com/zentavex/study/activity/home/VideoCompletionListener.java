/*
 * Moves to the next related question when a question video ends. The detail view and dynamic data
 * are refreshed, and dynamic and userRelated are taken from the new question. Its MP4 video plays
 * if it has one; otherwise the activity shows its no-video prompt.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final QuestionActivity activity;

    VideoCompletionListener(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // autoNextItem must run first, because every later step reads
        // relatedFragment.currentPosition to pick the question.
        activity.relatedFragment.autoNextItem();
        activity.detailFragment.refreshDetail(activity.relatedFragment.currentPosition,
                activity.relatedFragment.totalCount, activity.questions.get(activity.relatedFragment.currentPosition));

        activity.refreshDynamic(activity.questions.get(activity.relatedFragment.currentPosition));

        // The same index feeds the detail view, the dynamic data and currentQuestion, so all three
        // show one question.
        activity.currentQuestion = activity.questions.get(activity.relatedFragment.currentPosition);
        if (activity.currentQuestion != null) {
            activity.dynamic = activity.currentQuestion.getDynamic();
            activity.userRelated = activity.currentQuestion.getUserRelated();
            if (activity.currentQuestion.getVideoDetail() != null
                    && activity.currentQuestion.getVideoDetail().getVideo() != null) {
                activity.video = activity.currentQuestion.getVideoDetail().getVideo();
                // A video counts as present only when its MP4 address is non-null and non-empty. A
                // gap at any level falls through to noVideoPrompt.
                if (activity.video != null
                        && activity.video.getVideo_url_mp4() != null
                        && !activity.video.getVideo_url_mp4().equals("")) {
                    // restoreVideo runs only if no video has started yet, and always before
                    // playVideo.
                    if (!activity.videoStarted) {
                        activity.restoreVideo();
                    }

                    activity.playVideo();
                    // The orientation sensor is initialised after playback has been started.
                    activity.orientationSensor.initSensor();
                } else {
                    activity.noVideoPrompt();
                }
            } else {
                activity.noVideoPrompt();
            }
        } else {
            activity.noVideoPrompt();
        }
    }
}
