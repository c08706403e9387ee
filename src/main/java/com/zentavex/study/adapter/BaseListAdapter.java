/*
 * Base adapter that holds a context, a list and an optional selected item. Count, item and id are
 * taken from the list, so subclasses only supply getView.
 */
package com.zentavex.study.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a List<T>; subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> list;
    /**
     * Set only by the three-argument constructor; subclasses decide what it means.
     */
    public T selected;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(List<T> list) {
        this.list = list;
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public BaseListAdapter(Context context, List<T> list, T selected) {
        this(context, list);
        this.selected = selected;
    }

    /** Shows the given list (the adapter keeps the reference). */
    public void refresh(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called before a list is set.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // No bounds check: an index outside the list throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }
}
