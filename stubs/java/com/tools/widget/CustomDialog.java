// Stand-in for the maker's private util/widget library (not served).
package com.tools.widget;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
