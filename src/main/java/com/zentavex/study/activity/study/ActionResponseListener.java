package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.MessageDialog;

/**
 * Shows the server's message for a favorite or praise; on success toggles the flag and moves the
 * count by one on the question, repaints the buttons and marks the question for the caller to
 * refresh.
 */
class ActionResponseListener implements ResponseCallback<String> {
    final QuestionDetailActivity activity;

    ActionResponseListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    public void onStart(String tag) {
    }

    public void onErrorResponse(VolleyError error) {
    }

    public void onResponse(ReturnData<String> data) {
        // The server's message is shown whatever the outcome.
        new MessageDialog(activity, data.getMsg()).show();
        if (data.getCode() == 200) {
            // Missing objects are created so the toggle below always has a target.
            if (activity.userRelated == null) {
                activity.userRelated = new UserRelated();
            }
            if (activity.dynamic == null) {
                activity.dynamic = new Dynamic();
            }
            // pendingAction 1 is the favorite, 2 the praise
            if (activity.pendingAction == 1) {
                // The new flag is the opposite of the starting state; e.g. a favorite count of 5
                // with isFavorite false becomes 6.
                activity.userRelated.setIs_favorite(activity.isFavorite ? 0 : 1);
                activity.dynamic.setFavorites(activity.dynamic.getFavorites() + (activity.isFavorite ? -1 : 1));
            } else {
                activity.userRelated.setIs_praise(activity.isPraised ? 0 : 1);
                activity.dynamic.setPraises(activity.dynamic.getPraises() + (activity.isPraised ? -1 : 1));
            }
            activity.question.setUserRelated(activity.userRelated);
            activity.question.setDynamic(activity.dynamic);
            activity.needsRefresh = true;
            activity.refreshDynamic(activity.question);
        }
    }
}
