/*
 * Drives paging for the search list. Pulling down reloads from page one. Pulling up asks for the
 * next page only while the fragment's totalCount exceeds the items already covered; otherwise it
 * posts the no-data message.
 */
package com.zentavex.study.activity.study;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.ParamKeys;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final SearchResultFragment fragment;

    SearchRefreshListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.pageIndex = 1;
        fragment.taskGetSearchData(fragment.keyword, fragment.pageIndex, ParamKeys.DEFAULT_PAGE_SIZE);
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example with a page size of 10: totalCount 25 at pageIndex 2 covers 20, so page 3 is
        // requested; at pageIndex 3 the product is 30, which is not below 25, so the toast is
        // shown.
        if (fragment.totalCount > (fragment.pageIndex * ParamKeys.DEFAULT_PAGE_SIZE)) {
            fragment.pageIndex++;
            fragment.taskGetSearchData(fragment.keyword, fragment.pageIndex, ParamKeys.DEFAULT_PAGE_SIZE);
        } else {
            fragment.handler.sendEmptyMessage(SearchResultFragment.MSG_NO_DATA);
        }
    }
}
