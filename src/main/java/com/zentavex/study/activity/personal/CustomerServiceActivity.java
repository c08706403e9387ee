/*
 * Builds the teacher page. On creation it reads the From extra, sets up the title bar, wires the
 * phone row to the dialer and asks teacher/check for the user's status, whose reply
 * TeacherCheckCallback handles. Overriding finish means any route that closes the page through
 * finish continues to MainActivity when the page was reached from sign-up.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.common.net.RequestHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Becoming a teacher: the server's answer on the user's teacher status (teacher/check) and the
 * support phone number. Opened from the personal tab, and after a teacher's sign-up ("From" =
 * FROM_SIGN_IN), where leaving the page goes on into the app.
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Value of the From extra that means the page follows sign-up; a missing extra reads as 0, an
     * ordinary visit.
     */
    public static final int FROM_SIGN_IN = 1;

    TextView checkText;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_customer_service_layout);
        from = getIntent().getIntExtra("From", 0);
        initTitleBar(R.string.person_become_teacher);
        titleBar.link(this);
        checkText = UIUtil.find(this, R.id.service_check_text);
        UIUtil.find(this, R.id.service_phone).setOnClickListener(this);
        checkTeacher();
    }

    private void checkTeacher() {
        Map<String, String> params = new HashMap<String, String>();
        // The user id is read from shared preferences as an int and sent as its decimal string.
        params.put(ParamKeys.PARAM_UID, app.getShareIntValues(PrefKeys.KEY_UID) + "");
        RequestHelper.sendRequest(this, ApiUrls.TEACHER_CHECK_URL, new TeacherCheckCallback(this),
                new TeacherCheckTypeToken(this).getType(), params);
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone))));
    }

    @Override
    public void finish() {
        if (from == FROM_SIGN_IN) {
            // CLEAR_TOP closes the activities above an existing MainActivity in the task, so the
            // sign-up screens do not remain behind it.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.finish();
    }
}
