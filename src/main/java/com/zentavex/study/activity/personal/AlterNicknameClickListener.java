/*
 * Checks the nickname typed into AlterNicknameActivity when clicked, then either shows an error
 * toast or asks the activity to send the change request.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

import com.zentavex.iaskujuniormath.R;

class AlterNicknameClickListener implements View.OnClickListener {
    final AlterNicknameActivity activity;

    AlterNicknameClickListener(AlterNicknameActivity alterNicknameActivity) {
        this.activity = alterNicknameActivity;
    }

    @Override
    public void onClick(View v) {
        String nickname = this.activity.nicknameInput.getText().toString();
        // An empty entry gets its own message, and text longer than 8 characters is rejected
        // before any request is made.
        if (!nickname.equals(""))
            if (nickname.length() > 8) {
                this.activity.showToast(this.activity.getString(R.string.nickname_alter_mecism_error));
            } else {
                AlterNicknameActivity.requestNicknameChange(this.activity, nickname);
            }
        else
            activity.showToast(this.activity.getString(R.string.nickname_alter_empty_error));
    }
}
