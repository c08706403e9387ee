package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.MessageDialog;

/**
 * Result of a collect (requestType 1) or praise (2) of the current video: the server's message is
 * shown, and on success the flag and its count are toggled on the video and repainted.
 */
class FavoriteResponseCallback implements ResponseCallback<String> {

    final HomeVideoTreePlayActivity activity;

    FavoriteResponseCallback(HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<String> response) {
        // The dialog shows for every reply, failures included.
        new MessageDialog(activity, response.getMsg()).show();
        if (response.getCode() == 200) {
            // If a video has no user or count data, empty objects are created so the toggle has
            // something to write to.
            if (activity.userRelated == null) {
                activity.userRelated = new UserRelated();
            }
            if (activity.dynamic == null) {
                activity.dynamic = new Dynamic();
            }
            // isFavorite and isPraised still hold the state from before the request. So the flag
            // flips and the count moves by one: 5 favorites with isFavorite true becomes 4.
            if (activity.requestType == 1) {
                activity.userRelated.setIs_favorite(activity.isFavorite ? 0 : 1);
                activity.dynamic.setFavorites(activity.dynamic.getFavorites() + (activity.isFavorite ? -1 : 1));
            } else {
                activity.userRelated.setIs_praise(activity.isPraised ? 0 : 1);
                activity.dynamic.setPraises(activity.dynamic.getPraises() + (activity.isPraised ? -1 : 1));
            }
            // These are written back to the video so the repaint reads the new values.
            activity.videoDetail.setUserRelated(activity.userRelated);
            activity.videoDetail.setDynamic(activity.dynamic);
            // refreshPraiseFavoriteState sets isFavorite and isPraised from the new state.
            activity.refreshPraiseFavoriteState();
        }
    }
}
