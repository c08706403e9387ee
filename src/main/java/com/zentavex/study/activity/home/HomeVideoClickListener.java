/*
 * Dispatches clicks on the knowledge-tree video screen by view id. Back closes the activity and
 * the play control starts the video. Two tabs switch between the knowledge list and the question
 * list, while collect, praise and share act on the current question. It reads and writes the
 * activity's views and fields directly and logs an analytics event for each tab and action.
 * Collect and praise both go through sendActionRequest after requestType is chosen, but they check
 * login differently.
 */
package com.zentavex.study.activity.home;

import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.helper.AnalyticsHelper;
import com.zentavex.study.helper.ShareHelper;

class HomeVideoClickListener implements View.OnClickListener {

    final HomeVideoTreePlayActivity activity;

    HomeVideoClickListener(HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.home_knowledge_video_player_back_tv) {
            activity.finish();
        } else if (id == R.id.video_control_img) {
            // Hides the waiting cover and the controller overlay around the start of playback.
            activity.waitingLayout.setVisibility(View.GONE);
            activity.videoView.start();
            activity.mediaController.hide();
        } else if (id == R.id.home_knowledge_video_player_list_tv) {
            AnalyticsHelper.onEvent(activity, "event_video_list_knowledge_tree_tab");
            // Only the knowledge tab clears the loading, fail and no-data overlays on
            // netFrameLayout; the question tab leaves them as they are.
            activity.netFrameLayout.dismissLoadFail();
            activity.netFrameLayout.dismissNoDataView();
            activity.netFrameLayout.dismissLoading();
            activity.knowledgeListView.setVisibility(View.VISIBLE);
            activity.questionListView.setVisibility(View.GONE);
            // The active tab gets blue tint text and the sort background, and the other tab is
            // reset to gray text on a transparent background. commentCountText always takes the
            // comment tab's color.
            activity.listTabText.setTextColor(activity.getResources().getColor(
                    R.color.blue_tint));
            activity.commentCountText.setTextColor(activity.getResources().getColor(
                    R.color.gray));
            activity.commentTabText.setTextColor(activity.getResources().getColor(R.color.gray));
            activity.listTabText.setBackgroundResource(R.drawable.sort);
            activity.commentTabText.setBackgroundColor(activity.getResources().getColor(
                    R.color.transparent));
        } else if (id == R.id.home_knowledge_video_player_comment_tv
                || id == R.id.home_knowledge_video_player_comment_count_tv) {
            AnalyticsHelper.onEvent(activity, "event_video_list_knowledge_topic_list_tab");

            // Either the comment label or its count opens the question list, with the tab colors
            // mirrored from the knowledge branch.
            activity.knowledgeListView.setVisibility(View.GONE);
            activity.questionListView.setVisibility(View.VISIBLE);
            activity.listTabText.setTextColor(activity.getResources().getColor(
                    R.color.gray));
            activity.commentCountText.setTextColor(activity.getResources().getColor(
                    R.color.blue_tint));
            activity.commentTabText.setTextColor(activity.getResources().getColor(
                    R.color.blue_tint));
            activity.commentTabText.setBackgroundResource(R.drawable.sort);
            activity.listTabText.setBackgroundColor(activity.getResources().getColor(
                    R.color.transparent));
        } else if (id == R.id.home_knowledge_video_player_collect) {
            AnalyticsHelper.onEvent(activity, "event_video_list_topic_collect");
            // Collect and praise do nothing until a question has been loaded.
            if (activity.currentQuestion != null) {
                // Collect needs the full login flag, so a user with only a tourist login is sent
                // to the login screen.
                if (activity.app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
                    // requestType is set before sendActionRequest runs; collect uses 1 and praise
                    // uses 2.
                    activity.requestType = 1;
                    activity.sendActionRequest();
                } else {
                    activity.gotoLogin();
                }
            }
        } else if (id == R.id.home_knowledge_video_player_zan) {
            AnalyticsHelper.onEvent(activity, "event_video_list_topic_praise");
            if (activity.currentQuestion != null) {
                // Praise accepts either the full login flag or the tourist login flag.
                if (activity.app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)
                        || activity.app
                        .getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN)) {
                    activity.requestType = 2;
                    activity.sendActionRequest();
                } else {
                    activity.gotoLogin();
                }
            }
        } else if (id == R.id.home_knowledge_video_player_share) {
            AnalyticsHelper.onEvent(activity, "event_video_list_topic_share");
            // Nothing is shared before a question is loaded.
            if (activity.currentQuestion == null) {
                return;
            }
            // Both the share text and the share link are the question's web page address with its
            // id appended. The last argument is null.
            ShareHelper
                    .setShareContent(
                            activity,
                            activity.getString(R.string.share_title),
                            activity.getString(
                                    R.string.share_video_content,
                                    "http://qrcode.study-app.example/wap/question/"
                                            + activity.currentQuestion
                                            .getId()),
                            "http://qrcode.study-app.example/wap/question/"
                                    + activity.currentQuestion.getId(),
                            null);
            // The share board is opened only after the content for this question has been set.
            activity.shareService.openShare(activity, false);
        }
    }
}
