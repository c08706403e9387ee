/*
 * Drives paging for FavoriteQuestionsFragment by moving its pageIndex before calling
 * loadQuestions, whose callback reads the same index.
 */
package com.zentavex.study.activity.personal;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.iaskujuniormath.R;

/** Pull down reloads page 1; pull up loads the next page while the last one came back full. */
class FavoriteQuestionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FavoriteQuestionsFragment fragment;

    FavoriteQuestionRefreshListener(FavoriteQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the callback clear the list before adding the reply.
        fragment.pageIndex = 1;
        fragment.loadQuestions();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A full last page leaves at least pageIndex*10 items: on page 2 with 20 questions, 20 >=
        // 20 loads page 3, while 15 stops.
        if (fragment.questions.size() >= fragment.pageIndex * 10) {
            fragment.pageIndex++;
            fragment.loadQuestions();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.video_no_data, Toast.LENGTH_SHORT).show();
            // The pull has to be ended here, because no request will complete it.
            refreshView.onRefreshComplete();
        }
    }
}
