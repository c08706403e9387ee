// Stand-in for the Umeng update SDK (com.umeng.update): no update server.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The check finds the version named by the system property "standin.update.version" (status 0), or none (status 1)
 * when it is unset; the result arrives on the main looper. Test hook: simulateDialogClick(int) presses a button of the
 * shown update dialog.
 */
public class UmengUpdateAgent {
    static final int STATUS_UPDATE = 0;
    static final int STATUS_NO_UPDATE = 1;
    private static boolean autoPopup = true;
    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;
    /** The response the update dialog shows, null while no dialog is shown. */
    static UpdateResponse dialogResponse;

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String version = System.getProperty("standin.update.version");
                UpdateResponse response = new UpdateResponse();
                int status = version != null ? STATUS_UPDATE : STATUS_NO_UPDATE;
                if (updateListener != null) updateListener.onUpdateReturned(status, response);
                if (autoPopup && status == STATUS_UPDATE) showUpdateDialog(context, response);
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        // Unlike the real SDK, which pops up the update dialog here, this stub draws nothing and
        // only records the response for simulateDialogClick.
        dialogResponse = response;
    }

    /** Test hook: the user presses a dialog button (5 update, 6 ignore this version, 7 not now). */
    public static void simulateDialogClick(int status) {
        if (dialogResponse == null) return;
        dialogResponse = null;
        if (dialogListener != null) dialogListener.onClick(status);
    }
}
