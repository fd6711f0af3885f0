/*
 * Caches row views for list adapters. get inflates a new row only when convertView is null and
 * tags that row with a fresh holder. For a recycled view it returns the holder stored in its tag.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    private final View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing the holder as the tag lets get recover it when this view comes back as
        // convertView; a view not made here would not cast.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getView(int id) {
        return convertView.findViewById(id);
    }

    public View getConvertView() {
        return convertView;
    }
}
