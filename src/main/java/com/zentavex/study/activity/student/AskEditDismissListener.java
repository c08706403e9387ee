package com.zentavex.study.activity.student;

import android.widget.PopupWindow;

/**
 * Dismiss listener that restores the background of the popup's activity.
 */
class AskEditDismissListener implements PopupWindow.OnDismissListener {

    final AskEditActivity activity;

    /**
     * The popup's dismiss callback undims the background that the owning activity dimmed when it
     * was shown.
     */
    AskEditDismissListener(final AskEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBgDim_off();
    }
}
