/*
 * Handles the fragment's pull gestures: a pull down is closed at once, and a pull up either raises
 * the page number and requests the next page or ends the pull with a no-data toast.
 */
package com.zentavex.study.activity.home;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ParamKeys;

/**
 * Pulling up loads the next page of 10 while the server has more. The list only pulls from its end.
 */
class QuestionRelatedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final QuestionRelatedFragment fragment;

    QuestionRelatedRefreshListener(QuestionRelatedFragment f) {
        fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Nothing to reload; ends the gesture so the indicator doesn't stay.
        refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With total 25: 25 > 10 loads page 2, 25 > 20 loads page 3, and 25 > 30 fails, so the
        // toast shows.
        if (fragment.totalCount > fragment.pageIndex * ParamKeys.DEFAULT_PAGE_SIZE) {
            ++fragment.pageIndex;
            fragment.loadQuestions();
        } else {
            refreshView.onRefreshComplete();
            Toast.makeText(fragment.getActivity(), R.string.video_no_data, Toast.LENGTH_SHORT).show();
        }
    }
}
