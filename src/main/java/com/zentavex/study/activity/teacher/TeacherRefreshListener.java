/*
 * Paging for the list inside TeacherMapFragment: pulling down empties teachers and reloads page 1,
 * and pulling up loads the next page while totalCount exceeds page times the page size, otherwise
 * posting MSG_NO_DATA.
 */
package com.zentavex.study.activity.teacher;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.ParamKeys;

class TeacherRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TeacherMapFragment mapFragment;

    TeacherRefreshListener(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cleared before the request because MapTeacherListCallback only appends, so without this
        // page 1 would repeat the rows already shown.
        mapFragment.teachers.clear();
        mapFragment.page = 1;
        mapFragment.loadTeachers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 10 items per page
        if (mapFragment.totalCount > mapFragment.page
                * ParamKeys.DEFAULT_PAGE_SIZE) {
            mapFragment.page++;
            mapFragment.loadTeachers();
        } else {
            mapFragment.handler
                    .sendEmptyMessage(TeacherMapFragment.MSG_NO_DATA);
        }
    }
}
