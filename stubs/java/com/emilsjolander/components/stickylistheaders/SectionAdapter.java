// Stand-in for StickyListHeaders 1.x (com.emilsjolander.components.stickylistheaders): wraps the app's adapter so the
// first row of each section carries the section header above it. Positions are the app adapter's.
package com.emilsjolander.components.stickylistheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

class SectionAdapter extends BaseAdapter {
    final StickyListHeadersListView list;
    final StickyListHeadersAdapter adapter;

    SectionAdapter(StickyListHeadersListView list, StickyListHeadersAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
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
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = convertView instanceof Row ? (Row) convertView : new Row(this);
        row.bind(position);
        return row;
    }

    /** A list row: the section header (first row of a section only) above the app's item view. */
    static class Row extends LinearLayout implements View.OnClickListener {
        final SectionAdapter owner;
        View header;
        View item;
        int position;

        Row(SectionAdapter owner) {
            super(owner.list.getContext());
            this.owner = owner;
            setOrientation(VERTICAL);
        }

        void bind(int position) {
            this.position = position;
            StickyListHeadersAdapter adapter = owner.adapter;
            removeAllViews();
            item = adapter.getView(position, item, this);
            if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
                header = adapter.getHeaderView(position, header, this);
                header.setOnClickListener(this);
                addView(header);
            }
            addView(item);
        }

        @Override
        public void onClick(View v) {
            if (owner.list.headerClickListener != null) {
                // Every tap reports currentlySticky as false, since no header sticks in this stub;
                // the real list passes true when the tapped header is the one pinned at the top.
                owner.list.headerClickListener.onHeaderClick(owner.list, header, position, owner.adapter.getHeaderId(position), false);
            }
        }
    }
}
