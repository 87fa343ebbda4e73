/*
 * Base row holder that keeps the adapter's list, the inflated layout id and the item click
 * listeners. It forwards clicks on its views to those listeners with the row's current adapter
 * position. Subclasses bind items in bindData and set up views in initItemView, both of which
 * CustomRecycleAdapter calls.
 */
package io.dcloud.H5074A4C4.widgets.myrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CustomViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public List<T> items;
    /**
     * Stays -1 until the adapter's onCreateViewHolder calls setLayoutId with the inflated id.
     */
    public int layoutId = -1;
    public CustomRecycleAdapter.ListViewType layoutType;
    public Context context;
    public CustomRecycleAdapter.OnItemClickListener clickListener;
    public CustomRecycleAdapter.OnItemLongClickListener longClickListener;

    public List<T> getItems() {
        return this.items;
    }
    public int getLayoutId() {
        return this.layoutId;
    }
    public CustomRecycleAdapter.ListViewType getLayoutType() {
        return this.layoutType;
    }
    public CustomRecycleAdapter.OnItemClickListener getClickListener() {
        return this.clickListener;
    }
    public CustomRecycleAdapter.OnItemLongClickListener getLongClickListener() {
        return this.longClickListener;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
    public void setLayoutType(CustomRecycleAdapter.ListViewType layoutType) {
        this.layoutType = layoutType;
    }
    public void setClickListener(CustomRecycleAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }
    public void setLongClickListener(CustomRecycleAdapter.OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public CustomViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public abstract void bindData(int position, T item);

    /**
     * Called once per new holder with the view type, which is the layout id chosen by the
     * adapter's getItemViewType.
     */
    public abstract void initItemView(int viewType, View itemView);

    public void onClick(View v) {
        if (this.clickListener != null) {
            // getAdapterPosition gives the position at click time, not at bind time. It can be
            // RecyclerView.NO_POSITION (-1) while the holder is being removed or an adapter change
            // is pending.
            int adapterPostion = this.getAdapterPosition();
            this.clickListener.onItemClick(v, adapterPostion);
        }

    }

    public boolean onLongClick(View v) {
        if (this.longClickListener != null) {
            int adapterPosition = this.getAdapterPosition();
            this.longClickListener.onItemLongClick(v, adapterPosition);
            // Returning true consumes the long press, so no ordinary click follows; with no
            // listener, the event passes on.
            return true;
        } else {
            return false;
        }
    }
}
