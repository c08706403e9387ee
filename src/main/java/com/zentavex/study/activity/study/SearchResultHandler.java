/*
 * Handles messages posted to SearchResultFragment's handler. On MSG_NO_DATA it shows a short
 * no-data toast and ends the list's refresh state; every other message is ignored.
 */
package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;

class SearchResultHandler extends Handler {
    final SearchResultFragment fragment;

    SearchResultHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default: {
                return;
            }
            case SearchResultFragment.MSG_NO_DATA: {
                Toast.makeText(fragment.getActivity(),
                        R.string.video_no_data,Toast.LENGTH_SHORT).show();
                // No request was sent for this pull-up, so nothing else would end the spinner.
                fragment.listView.onRefreshComplete();
                return;
            }

        }
    }
}
