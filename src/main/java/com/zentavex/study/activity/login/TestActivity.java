/*
 * Runs a test screen that creates a Volley request queue on startup. It then sends a multipart
 * request with a picture path to the question search URL and parses the reply as a question list
 * for QuestionListCallback. It also holds a login helper that posts a login name and password
 * through RequestHelper, with UserLoadCallback handling the reply. Stopping the screen cancels the
 * requests on its own queue that are tagged with this activity.
 */
package com.zentavex.study.activity.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.ui.NetworkImageView;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends ActionBarActivity implements
        DialogInterface.OnClickListener {

    private NetworkImageView networkImage;


    /**
     * Package-visible because UserLoadCallback drives its loading and failure states.
     */
    NetWorkFrameLayout frameLayout;

    private TextView titleText;
    private Button leftButton;
    private Button rightButton;
    private ImageView leftImage;
    private ImageView rightImage;

    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        requestQueue = Volley.newRequestQueue(this);
        uploadTestImage();
    }

    private void uploadTestImage() {
        HashMap<String, String> param = new HashMap<String, String>();
        // The picture is given as a fixed path on device storage; null is passed in the slot
        // before the parameter map.
        param.put(ParamKeys.PARAM_PIC,  "/storage/sdcard0/Android/data/com.zentavex.study/files/Pictures/20150601_102539.jpg");
        RequestHelper.sendMultipartRequest(this, ApiUrls.QUESTION_SEARCH_URL,
                new QuestionListCallback(this),
                new QuestionListTypeToken(this).getType(), null, param);
    }

    /**
     * Sends a login name and password as a plain form request; UserLoadCallback reports progress
     * on frameLayout.
     */
    private void testLogin() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("loginname", "testuser");
        param.put("password", "password_placeholder");
        RequestHelper.sendRequest(this, "",
                new UserLoadCallback(this), param);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    private void emptyAction() {
    }

    @Override
    protected void onStop() {
        // Cancels the requests tagged with this activity on the queue made in onCreate, before the
        // activity stops.
        requestQueue.cancelAll(this);
        super.onStop();
    }

}
