/*
 * Routes each stage of the picture search request to PicSearchActivity. The start of the request
 * shows the searching notice, a network error shows the failure notice, and a parsed response goes
 * to handleSearchResult, which checks the code.
 */
package com.zentavex.study.activity.search;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class SearchCallback implements ResponseCallback<ArrayList<QuestionDetail>> {
    final PicSearchActivity activity;

    SearchCallback(PicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        activity.showSearching();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Passing null makes showSearchFailure fall back to the default failure string.
        activity.showSearchFailure(null);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<QuestionDetail>> response) {
        activity.handleSearchResult(response);
    }
}
