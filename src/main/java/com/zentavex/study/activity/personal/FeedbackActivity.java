/*
 * Shows a feedback text box with a submit control in the title bar. Tapping it sends the text to
 * the server, and FeedbackSubmitCallback handles the reply.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;

import java.util.HashMap;
import java.util.Map;

/** The app's own feedback form: the text goes to feedback/save; the server judges it. */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_feedback_layout);
        initTitleBar(R.string.setting_feedback);
        titleBar.link(this);
        // Passing this as the listener makes onClick below the submit action.
        titleBar.addRightTextView(getString(R.string.feedback_submit), R.drawable.province_select_bg, this);
        contentInput = UIUtil.find(this, R.id.feedback_content);
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        // The text is sent as typed, including an empty box; no length or blank check is made
        // here.
        params.put(ParamKeys.PARAM_CONTENT, contentInput.getText().toString());
        RequestHelper.sendRequest(this, ApiUrls.FEEDBACK_SAVE_URL, new FeedbackSubmitCallback(this),
                new FeedbackTypeToken(this).getType(), params);
    }
}
