/*
 * An empty holder whose bind and setup do nothing, so an item given it shows its layout as
 * inflated.
 */
package io.dcloud.H5074A4C4.widgets.myrecyclerview;

import android.content.Context;
import android.view.View;

/**
 * The holder CustomRecycleAdapter falls back to: it binds nothing.
 */
public class DefaultViewHolder extends CustomViewHolder<Object> {

    public DefaultViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindData(int position, Object item) {
    }

    @Override
    public void initItemView(int viewType, View itemView) {
    }
}
