package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.login.LoginActivity;

/**
 * Shown when the server answers 401: asks the user to log in and opens the login screen on OK.
 */
public class LoginDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public LoginDialog(Context context) {
        super(context);
        setTitle(R.string.dialog_title);
        setMessage(context.getString(R.string.login_dialog_msg));
        // The cast picks the DialogInterface.OnClickListener overload; null makes cancel only
        // close the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.login_dialog_ok), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AlertDialog buttons dismiss the dialog on their own, so this only has to start the
        // screen.
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
    }
}
