/*
 * Loads a course's lessons for LessonRecordDetailActivity. onStart shows the network layout's
 * loading view. A response ends the pull-to-refresh and hides the loading view, and if
 * ResponseChecker accepts it as page 1, the lessons are replaced and the adapter is told to
 * repaint.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.KnowledgeNewDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * 课程各节：整表替换
 */
class LessonDataCallback implements ResponseCallback<ArrayList<KnowledgeNewDetail>> {

    final LessonRecordDetailActivity activity;

    LessonDataCallback(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        activity.netLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<KnowledgeNewDetail>> response) {
        activity.listView.onRefreshComplete();
        activity.netLayout.dismissLoading();
        if (ResponseChecker.checkData(activity, response, activity.netLayout, 1)) {
            // Clearing before adding means a second load replaces the lessons instead of appending
            // every lesson a second time.
            activity.lessons.clear();
            activity.lessons.addAll(response.getData());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
