package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.MessageDialog;

/**
 * Result of a favorite or praise toggle on the current question: the server's message is shown,
 * and on success the flag and its count are toggled locally and the bar is repainted.
 */
class QuestionActionCallback implements ResponseCallback<String> {

    final QuestionActivity activity;

    QuestionActionCallback(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void onStart(String url) {
    }

    /**
     * Errors show nothing and leave the local flags and counts untouched.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<String> response) {
        activity.messageDialog = new MessageDialog(activity, response.getMsg());
        activity.messageDialog.show();
        // The dialog shows the server's message either way; only code 200 changes local state.
        if (response.getCode() == 200) {
            // Missing state objects are created so the toggle below has something to write to.
            if (activity.userRelated == null) {
                activity.userRelated = new UserRelated();
            }
            if (activity.dynamic == null) {
                activity.dynamic = new Dynamic();
            }
            // actionType 1 is favorite, anything else praise. The new values come from the old
            // flag, e.g. favorited with 5 favorites becomes 0 and 4.
            if (activity.actionType == 1) {
                activity.userRelated.setIs_favorite(activity.isFavorite ? 0 : 1);
                activity.dynamic.setFavorites(activity.dynamic.getFavorites() + (activity.isFavorite ? -1 : 1));
            } else {
                activity.userRelated.setIs_praise(activity.isPraised ? 0 : 1);
                activity.dynamic.setPraises(activity.dynamic.getPraises() + (activity.isPraised ? -1 : 1));
            }
            // Written back onto the question, so refreshDynamic repaints from the question itself.
            activity.currentQuestion.setUserRelated(activity.userRelated);
            activity.currentQuestion.setDynamic(activity.dynamic);
            // refreshDynamic sets isFavorite and isPraised from the new state.
            activity.refreshDynamic(activity.currentQuestion);
        }
    }
}
