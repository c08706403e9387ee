package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;

import java.util.HashMap;

/**
 * Message centre: topic messages (type 1) and system messages (type 2), each with its unread
 * count; a row opens that kind's list in MyMessageDetailActivity.
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are package-visible so the count callback can fill them.
     */
    TextView topicNumView;
    TextView systemNumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_message_layout);
        initTitleBar(R.string.person_message);
        titleBar.link(this);
        topicNumView = UIUtil.find(this, R.id.message_topic_num);
        systemNumView = UIUtil.find(this, R.id.message_system_num);
        UIUtil.find(this, R.id.message_topic_layout).setOnClickListener(this);
        // Both rows share this listener and are told apart by view id.
        UIUtil.find(this, R.id.message_system_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Counts are fetched on every resume, not only on creation.
        super.onResume();
        // Reading a list marks its messages read, so the counts are fetched again on return.
        RequestHelper.sendRequest(this, ApiUrls.MESSAGE_UNREAD_COUNT_URL, new MessageTypeCountCallback(this),
                new MessageTypeCountTypeToken(this).getType(), new HashMap<String, String>());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, MyMessageDetailActivity.class);
        // The topic row gives type 1. Any other view routed here gives type 2.
        intent.putExtra("type", v.getId() == R.id.message_topic_layout ? 1 : 2);
        startActivity(intent);
    }
}
