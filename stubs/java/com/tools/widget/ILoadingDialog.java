// Stand-in for the maker's private util/widget library (not served).
package com.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tools.util.UIUtil;

/** A small dialog showing a spinner next to the caller's message. */
public class ILoadingDialog extends Dialog {

    ILoadingDialog(Context context, CharSequence message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = UIUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        text.setText(message);
        layout.addView(text);
        setContentView(layout);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int resId) {
            message = context.getText(resId);
            return this;
        }

        public ILoadingDialog create() {
            return new ILoadingDialog(context, message);
        }
    }
}
