/*
 * Shows favourite videos in a pull-to-refresh list whose paging state lives in package-visible
 * fields. VideoRefreshListener is handed the fragment to drive the gestures, and each page request
 * goes through loadVideos with VideoListCallback receiving the reply. onResume restarts at page 1
 * each time the page is shown, so pageIndex must be set before loadVideos is called.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * CollectionActivity's first page: my favourite videos (favorite/video/lists), ten a page. The list
 * is reloaded on every resume, so a favourite removed elsewhere is gone when the user comes back.
 */
public class FavoriteVideosFragment extends BaseFragment {
    BaseAdapter adapter;
    boolean firstLoad = true;
    NetWorkFrameLayout netLayout;
    /**
     * One-based page number sent with the next request.
     */
    int pageIndex = 1;
    RefreshHandler refreshHandler = new RefreshHandler(this);
    PullToRefreshListView refreshView;
    ArrayList<VideoDetail> videos = new ArrayList<VideoDetail>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.person_collection_fragment, container, false);
        netLayout = UIUtil.find(rootView, R.id.net_framelayout);
        netLayout.initLoadView();
        // The adapter is built over videos, the list that is meant to hold the loaded pages.
        adapter = new FavoriteVideoAdapter(getActivity(), videos);
        refreshView = UIUtil.find(rootView, R.id.collection_lv);
        refreshView.setAdapter(adapter);
        // BOTH allows pull-down and pull-up gestures, both delivered to VideoRefreshListener.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new VideoRefreshListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here makes each return to the page reload from the first page.
        pageIndex = 1;
        loadVideos();
    }

    void loadVideos() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_PAGE, pageIndex + "");
        // Ten per page, the same size the question list uses.
        params.put(ParamKeys.PARAM_SIZE, "10");
        RequestHelper.sendRequest(getActivity(), ApiUrls.FAVORITE_VIDEO_LIST_URL, new VideoListCallback(this),
                new FavoriteVideoTypeToken(this).getType(), params);
    }
}
