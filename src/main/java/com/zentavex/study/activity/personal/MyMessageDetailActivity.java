/*
 * Shows one kind of message in a pull-to-refresh list and shares its fields with package helpers.
 * MessageRefreshListener sets page and calls loadMessages. MessageListCallback is handed this
 * activity for each reply. messages backs the adapter. total is compared with messages.size() to
 * decide whether pull-up may ask for more. lastTime is the time point sent with pages after the
 * first.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.MessageDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The messages of one kind ("type" 1 topic, 2 system), newest first. Pull down reloads page 1;
 * pull up loads the messages older than the last one shown. The server marks what it sends as read.
 */
public class MyMessageDetailActivity extends BaseActivity {
    BaseAdapter adapter;
    boolean isFirstLoad = true;
    /**
     * Starts empty. It is only sent when page > 1, so page 1 never depends on it.
     */
    String lastTime = "";
    NetWorkFrameLayout loadingView;
    /**
     * Created in onCreate before the adapter, which is given this same list.
     */
    ArrayList<MessageDetail> messages;
    int page = 1;
    PullToRefreshListView refreshListView;
    /**
     * Stays 0 until it is set elsewhere, so a pull-up before any reply finds 0 > size false.
     */
    int total;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_message_detail_layout);
        // A missing extra defaults to 1 (topic). Any value other than 1 gets the system title.
        type = getIntent().getIntExtra("type", 1);
        initTitleBar(type == 1 ? R.string.message_topic : R.string.message_system);
        titleBar.link(this);
        loadingView = UIUtil.find(this, R.id.net_framelayout);
        loadingView.initLoadView();
        messages = new ArrayList<MessageDetail>();
        adapter = new MessageDetailAdapter(this, messages);
        refreshListView = UIUtil.find(this, R.id.message_lv);
        refreshListView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, the two paths MessageRefreshListener handles.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new MessageRefreshListener(this));
        // The first page is requested with page 1, so no time point is sent.
        loadMessages();
    }

    /** Page 1 is the newest messages; later pages are the ten before lastTime. */
    void loadMessages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_TYPE, type + "");
        params.put(ParamKeys.PARAM_PAGE, page + "");
        // The page size is fixed at 10, which matches the ten-per-page arithmetic behind the total
        // check.
        params.put(ParamKeys.PARAM_SIZE, "10");
        if (page > 1) {
            // Example: after page 1, a pull-up sets page to 2 and sends lastTime along with page
            // 2.
            params.put(ParamKeys.PARAM_TIME_POINT, lastTime);
        }
        RequestHelper.sendRequest(this, ApiUrls.MESSAGE_LIST_URL, new MessageListCallback(this),
                new MessageListTypeToken(this).getType(), params);
    }
}
