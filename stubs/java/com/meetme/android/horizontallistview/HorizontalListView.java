// Stand-in for MeetMe's HorizontalListView (com.meetme.android.horizontallistview): keeps its adapter and selection; lays out nothing.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int selection = INVALID_POSITION;

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View getSelectedView() {
        return selection == INVALID_POSITION ? null : getChildAt(selection - getFirstVisiblePosition());
    }

    @Override
    public void setSelection(int position) {
        selection = position;
    }
}
