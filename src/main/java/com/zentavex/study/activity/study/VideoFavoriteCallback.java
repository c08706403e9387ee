/*
 * Applies the reply of a favorite or praise request on SpecialVideoListActivity. Any reply shows
 * its message in a dialog. Only code 200 flips the matching flag and the count in the current
 * video's Dynamic, attaches the updated UserRelated and Dynamic to currentDetail, writes it back
 * into videos at currentIndex, and refreshes the list and status. The activity's actionType, set
 * before the request is sent, decides which of the two is toggled.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.MessageDialog;

class VideoFavoriteCallback implements ResponseCallback<String> {
    final SpecialVideoListActivity activity;

    VideoFavoriteCallback(SpecialVideoListActivity activity) {
        this.activity = activity;
    }

    /**
     * Network errors are ignored, with no message and no change of state.
     */
    public void onErrorResponse(VolleyError error) {
    }

    public void onResponse(ReturnData<String> data) {
        activity.messageDialog = new MessageDialog(activity, data.getMsg());
        activity.messageDialog.show();
        if (data.getCode() == 200) {
            // Created when the video had none, so the toggle below has objects to write to.
            if (activity.currentUserRelated == null) {
                activity.currentUserRelated = new UserRelated();
            }

            if (activity.currentDynamic == null) {
                activity.currentDynamic = new Dynamic();
            }

            // actionType 1 toggles the favorite, anything else toggles the praise
            if (activity.actionType == 1) {
                if (activity.isFavorite) {
                    activity.isFavorite = false;
                    activity.currentUserRelated.setIs_favorite(0);
                    // Example: 5 favorites with isFavorite true become 4 with false; a second
                    // successful reply brings them back to 5 and true.
                    activity.currentDynamic.setFavorites(activity.currentDynamic.getFavorites() - 1);
                } else {
                    activity.currentUserRelated.setIs_favorite(1);
                    activity.currentDynamic.setFavorites(activity.currentDynamic.getFavorites() + 1);
                    activity.isFavorite = true;
                }
            } else {
                if (activity.isPraised) {
                    activity.isPraised = false;
                    activity.currentUserRelated.setIs_praise(0);
                    activity.currentDynamic.setPraises(activity.currentDynamic.getPraises() - 1);
                } else {
                    activity.isPraised = true;
                    activity.currentUserRelated.setIs_praise(1);
                    activity.currentDynamic.setPraises(activity.currentDynamic.getPraises() + 1);
                }
            }

            activity.currentDetail.setUserRelated(activity.currentUserRelated);
            activity.currentDetail.setDynamic(activity.currentDynamic);
            // currentIndex is the zero-based index set by VideoItemClickListener, so the matching
            // list row shows the new counts after the notify.
            activity.videos.set(activity.currentIndex, activity.currentDetail);
            activity.videoAdapter.notifyDataSetChanged();
            activity.refreshStatus();
        }
    }

    public void onStart(String tag) {
    }
}
