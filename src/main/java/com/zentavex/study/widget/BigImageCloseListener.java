/*
 * Click listener that dismisses the dialog it was built with; ClickImageView attaches it to the
 * enlarged picture shown inside that dialog.
 */
package com.zentavex.study.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the big-picture dialog of a ClickImageView.
 */
class BigImageCloseListener implements View.OnClickListener {

    final Dialog dialog;

    BigImageCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
