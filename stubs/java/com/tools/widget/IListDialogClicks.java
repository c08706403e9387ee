// Stand-in for the maker's private util/widget library (not served).
package com.tools.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/** Passes IListDialog's item and negative-button clicks on to the caller's listeners. */
class IListDialogClicks implements AdapterView.OnItemClickListener, View.OnClickListener {
    final IListDialog dialog;
    final IListDialog.OnItemClickListener itemListener;
    final DialogInterface.OnClickListener negativeListener;

    IListDialogClicks(IListDialog dialog, IListDialog.OnItemClickListener itemListener,
            DialogInterface.OnClickListener negativeListener) {
        this.dialog = dialog;
        this.itemListener = itemListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemListener.onItemClick(dialog, parent, view, position, id);
    }

    @Override
    public void onClick(View v) {
        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
