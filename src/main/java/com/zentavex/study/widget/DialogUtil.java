package com.zentavex.study.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Confirmation dialogs whose OK hands the option back to the activity.
 */
public class DialogUtil {

    /** Implemented by the activities that open showEditAlert. */
    public interface OnOperateListener {
        void OperateOK(int option);
    }

    /** OK calls activity.OperateOK(option); cancel only closes the dialog. */
    public static void showEditAlert(final Activity activity, String title, String msg, String cancelText,
            String okText, final int option) {
        // A null negative listener means that button only dismisses.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setNegativeButton(cancelText, null)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    // Throws ClassCastException if the activity does not implement
                    // OnOperateListener.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OnOperateListener) activity).OperateOK(option);
                    }
                }).show();
    }
}
