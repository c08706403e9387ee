/*
 * Lets the user edit their nickname, prefilled from the "oldNickname" intent extra, and saves it
 * with a request to the user-save endpoint. The title bar's save text is wired to
 * AlterNicknameClickListener, and the static requestNicknameChange gives such listeners a way into
 * the private submit.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.widget.EditText;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class AlterNicknameActivity extends BaseActivity {
    private TitleBarView titleBar;
    EditText nicknameInput;
    private String oldNickname;

    // lets the listeners in this package trigger the private submit
    static void requestNicknameChange(AlterNicknameActivity activity, String newNickname) {
        activity.submitNickname(newNickname);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_alter_nickname_layout);
        readOldNickname();
        initViews();
    }

    private void readOldNickname() {
        // Callers must pass this extra. If it is missing, the value stays null and initViews fails
        // at oldNickname.length().
        oldNickname = getIntent().getStringExtra("oldNickname");
    }

    private void initViews() {
        titleBar = UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.alter_nickname_title);
        titleBar.link(this);
        titleBar.addRightTextView(getString(R.string.save), R.drawable.province_select_bg, new AlterNicknameClickListener(this));
        nicknameInput = UIUtil.find(this, R.id.alter_nickname);
        nicknameInput.setText(oldNickname);
        // Puts the cursor after the last character of the prefilled name.
        nicknameInput.setSelection(oldNickname.length());
    }

    private void submitNickname(String newNickname) {

        Map<String, String> params = new HashMap<>();
        // The uid is sent as its decimal string; for example, 42 becomes "42". The callback also
        // receives the new nickname, and the response is parsed to the type given by
        // NicknameResponseTypeToken.
        params.put(ParamKeys.PARAM_UID, app.getShareIntValues(PrefKeys.KEY_UID) + "");
        params.put(ParamKeys.PARAM_NICK, newNickname);
        RequestHelper.sendRequest(this, ApiUrls.USER_SAVE_URL, new NicknameSaveCallback(this, newNickname), new NicknameResponseTypeToken(this).getType(), params);
    }

}
