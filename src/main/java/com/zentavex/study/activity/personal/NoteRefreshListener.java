package com.zentavex.study.activity.personal;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.iaskujuniormath.R;

/** Pull down reloads page 1; pull up loads the next page while the last one came back full. */
class NoteRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final NotesFragment fragment;

    NoteRefreshListener(NotesFragment fragment) {
        this.fragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.pageIndex = 1;
        fragment.loadQuestions();
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (fragment.questions.size() >= fragment.pageIndex * 10) {
            fragment.pageIndex++;
            fragment.loadQuestions();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.video_no_data, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        }
    }
}
