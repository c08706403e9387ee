/*
 * Records the update dialog's button choice in the KEY_HAS_UPDATE preference. Button id 5 stores
 * false, ids 6 and 7 store true, and any other id leaves the stored value unchanged.
 */
package com.zentavex.study.activity.main;

import com.zentavex.study.PrefKeys;
import com.umeng.update.UmengDialogButtonListener;

final class UmengDialogListener implements UmengDialogButtonListener {
    private final MainActivity mainActivity;

    UmengDialogListener(MainActivity activity) {
        mainActivity = activity;
    }

    public void onClick(int i) {
        switch (i) {
            case 5:
                mainActivity.application.setShareValues(PrefKeys.KEY_HAS_UPDATE, false);
                break;
            case 6:
                mainActivity.application.setShareValues(PrefKeys.KEY_HAS_UPDATE, true);
                break;
            case 7:
                mainActivity.application.setShareValues(PrefKeys.KEY_HAS_UPDATE, true);
                break;
        }
    }
}
