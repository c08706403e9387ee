/*
 * Keeps the remaining-character counter in step with the question text by passing the whole text
 * to updateWordCount after every edit; the other two callbacks do nothing.
 */
package com.zentavex.study.activity.student;

import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher {
	final AskEditActivity activity;

	ContentTextWatcher(AskEditActivity askEditActivity) {
		this.activity = askEditActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateWordCount(s.toString());
	}
}
