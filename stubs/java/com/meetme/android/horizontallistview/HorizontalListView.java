// Stand-in for MeetMe's HorizontalListView (com.meetme.android.horizontallistview): the type only (the app only declares
// a field of it and never creates one).
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class HorizontalListView extends AdapterView<ListAdapter> {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
