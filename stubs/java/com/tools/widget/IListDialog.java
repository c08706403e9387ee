// Stand-in for the maker's private util/widget library (not served).
package com.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.util.UIUtil;

/** A dialog with a title, a list of items and a negative button. */
public class IListDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(Dialog dialog, AdapterView<?> parent, View view, int position, long id);
    }

    IListDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = UIUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setPadding(pad, pad, pad, pad);
        title.setText(builder.title);
        layout.addView(title);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, builder.items));
        layout.addView(list);
        Button negative = new Button(context);
        negative.setText(builder.negativeText);
        layout.addView(negative);
        IListDialogClicks clicks = new IListDialogClicks(this, builder.itemListener, builder.negativeListener);
        list.setOnItemClickListener(clicks);
        negative.setOnClickListener(clicks);
        setContentView(layout);
    }

    public static class Builder {
        final Context context;
        String title;
        String[] items;
        OnItemClickListener itemListener;
        String negativeText;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items, OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public IListDialog create() {
            return new IListDialog(this);
        }
    }
}
