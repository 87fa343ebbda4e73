/*
 * Base for list adapters that inflate every row from one layout and let a subclass fill it through
 * convert, using a small wrapper around the row view.
 */
package com.telrazo.cast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are inflated from one layout and filled by convert.
 */
public abstract class DeviceAdapter<T> extends ArrayAdapter<T> {
    private final int layoutId;

    public DeviceAdapter(Context context, int layoutId, List<T> data) {
        // A null list becomes an empty one, so the adapter always has a backing list.
        super(context, layoutId, data == null ? new ArrayList<T>() : data);
        this.layoutId = layoutId;
    }

    /**
     * Position as found by getPosition, or -1 when the item is absent.
     */
    public int indexOf(T item) {
        return getPosition(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; a recycled row is simply filled
        // again by convert.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        // A new wrapper is made on each call, so each of its lookups searches the row again.
        convert(new ViewHolder(convertView), getItem(position), position);
        return convertView;
    }

    public abstract void convert(ViewHolder viewHolder, T item, int position);

    public static class ViewHolder {
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The view with this id must be a TextView in the row, or the cast fails.
         */
        public void setText(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }
    }
}
