/*
 * Keeps bit 0x1 of the owning AskDetailActivity's answerMode in step with whether the answer input
 * holds text, then asks the activity to refresh its answer buttons.
 */
package com.zentavex.study.activity.student;

import android.text.Editable;
import android.text.TextWatcher;

class AnswerInputWatcher implements TextWatcher{

    final AskDetailActivity owner;
    AnswerInputWatcher(AskDetailActivity owner){
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only bit 0x1 changes, so other bits survive: mode 0x2 becomes 0x3 on typing and 0x2
        // again once the field is emptied.
        if (s.length() > 0) {
            owner.answerMode = owner.answerMode | 0x1;
        }
        else {
            owner.answerMode = owner.answerMode & ~0x1;
        }
        owner.updateAnswerButtons();
    }
}
