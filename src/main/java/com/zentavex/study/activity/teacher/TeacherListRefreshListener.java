/*
 * Drives paging for TeacherListFragment: pulling down resets page to the first page and reloads,
 * and pulling up asks for the next page only while the server total exceeds the items already
 * covered.
 */
package com.zentavex.study.activity.teacher;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.ParamKeys;

class TeacherListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TeacherListFragment listFragment;

    TeacherListRefreshListener(TeacherListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        listFragment.page = TeacherListFragment.FIRST_PAGE;
        listFragment.loadTeachers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 10 items per page
        if (listFragment.totalCount > listFragment.page
                * ParamKeys.DEFAULT_PAGE_SIZE) {
            listFragment.page++;
            listFragment.loadTeachers();
        } else {
            listFragment.handler
                    .sendEmptyMessage(1);
        }
    }
}
