/*
 * On a click, shows the activity's province dialog unless the activity's isFirstLoad flag is still
 * set, in which case the click does nothing.
 */
package com.zentavex.study.activity.study;

import android.view.View;

class PaperClickListener implements View.OnClickListener {
    final PaperActivity activity;

    PaperClickListener(PaperActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!activity.isFirstLoad) {
            activity.provinceDialog.show();
        }
    }
}
