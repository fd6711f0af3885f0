/*
 * Adapter over a caller-supplied list, which it keeps by reference, not as a copy, so edits to
 * that list appear after notifyDataSetChanged. Item ids are just positions, and subclasses supply
 * getView.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
