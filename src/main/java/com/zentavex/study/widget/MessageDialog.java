/*
 * Alert dialog showing the given message with a single positive button; the null listener means
 * that button only closes the dialog.
 */
package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.zentavex.iaskujuniormath.R;

/**
 * Shows a server message with an OK button.
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, String msg) {
        super(context);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, context.getString(R.string.common_yes), (OnClickListener) null);
    }
}
