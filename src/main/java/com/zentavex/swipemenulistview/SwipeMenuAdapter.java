/*
 * Wraps the app's ListAdapter for SwipeMenuListView: getView puts each row view into a
 * SwipeMenuLayout beside a menu from the list's creator. Every other method passes straight
 * through to the wrapped adapter.
 */
package com.zentavex.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter so that every row view sits in a SwipeMenuLayout with its menu.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    final SwipeMenuListView list;
    final ListAdapter adapter;

    SwipeMenuAdapter(SwipeMenuListView list, ListAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout row;
        // A recycled row keeps the menu it was built with; the creator runs only for new rows.
        if (convertView instanceof SwipeMenuLayout) {
            row = (SwipeMenuLayout) convertView;
            // Passing the old inner view lets the wrapped adapter recycle its own view; setContent
            // swaps it only if a different view comes back.
            row.setContent(adapter.getView(position, row.content, parent));
        } else {
            // A new menu for each new row, empty when no creator is set.
            SwipeMenu menu = new SwipeMenu(list.getContext());
            if (list.menuCreator != null) {
                list.menuCreator.create(menu);
            }
            row = new SwipeMenuLayout(list, adapter.getView(position, null, parent), menu);
        }
        // Updated on every bind so that a menu click reports the row's current position, not the
        // one it was built for.
        row.position = position;
        // Closes any menu left open on a recycled row.
        row.scrollTo(0, 0);
        return row;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the wrapped adapter, so its change notices reach the list directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
