/*
 * Lists a coin ledger page by page, filtered by the handle ids from handles(); a subclass
 * overrides that method to reuse the whole screen for another ledger. loadRecords stores the page
 * number and sends the request. CoinRecordCallback then fills records and total, which
 * onPullUpToRefresh compares before it asks for page + 1.
 */
package com.zentavex.study.activity.personal.coins;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消费记录：酷币开通会员、酷币购买视频，新的在前，每页10条；下拉重取第1页，上拉取下一页
 */
public class ConsumeRecordFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView listView;
    NetWorkFrameLayout netLayout;
    final ArrayList<OrderDetail> records = new ArrayList<OrderDetail>();
    CoinRecordAdapter adapter;
    /**
     * Page of the most recent request, starting at 1; loadRecords sets it before the reply
     * arrives.
     */
    int page = 1;
    /**
     * Record count reported by the server; it stays 0 until the first reply, so a pull-up before
     * then reports no more data.
     */
    int total;

    /** The ledger kinds (handle_id) this page lists. */
    String handles() {
        // Comma-separated ids sent as the handle parameter; PayRecordFragment returns "1" instead.
        return "2,7";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coin_record_fragment, container, false);
        netLayout = UIUtil.find(view, R.id.net_framelayout);
        listView = UIUtil.find(view, R.id.coin_record_listview);
        adapter = new CoinRecordAdapter(getActivity(), records);
        listView.setAdapter(adapter);
        // Mode.BOTH enables both pull directions, which route to this fragment's two refresh
        // methods.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        netLayout.initLoadView();
        // The first page loads with the view, and the loader shows while records is still empty.
        loadRecords(1);
        return view;
    }

    void loadRecords(int page) {
        this.page = page;
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_HANDLE_ID, handles());
        params.put(ParamKeys.PARAM_FIELDS, ApiUrls.ORDER_HANDLE_FIELDS);
        params.put(ParamKeys.PARAM_PAGE, "" + page);
        params.put(ParamKeys.PARAM_SIZE, "10");
        RequestHelper.sendRequest(getActivity(), ApiUrls.ORDER_LIST_URL, new CoinRecordCallback(this),
                new CoinRecordTypeToken(this).getType(), params);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadRecords(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with a total of 25 and 20 records loaded, page 3 is requested. With 25 loaded,
        // the toast shows and the refresh is closed here, because no request will close it.
        if (records.size() < total) {
            loadRecords(page + 1);
        } else {
            Toast.makeText(getActivity(), R.string.video_no_data, Toast.LENGTH_SHORT).show();
            listView.onRefreshComplete();
        }
    }
}
