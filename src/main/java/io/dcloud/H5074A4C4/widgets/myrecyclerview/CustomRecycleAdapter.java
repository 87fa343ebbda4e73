/*
 * Generic RecyclerView adapter base that turns a list into rows by letting subclasses choose a
 * layout per item and supply the holder. getItemViewType returns the item's layout id.
 * onCreateViewHolder inflates that id, or the default one, and asks createViewHolder for a holder.
 * onBindViewHolder gives the holder the list, the click listeners and the item, then calls
 * onBindItem. When creation fails, a DefaultViewHolder is returned instead of an exception being
 * thrown.
 */
package io.dcloud.H5074A4C4.widgets.myrecyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CustomRecycleAdapter<T> extends RecyclerView.Adapter<CustomViewHolder> {
    private static final String TAG = "CustomRecycleAdapter";

    /**
     * Shared by reference with every bound holder through setItems; when it is null, getItemCount
     * reports 0.
     */
    public List<T> items;
    public int defaultLayoutId;
    public Context context;

    public enum ListViewType{
        SINGLE_VIEW_DEFAULT_HOLDER,
        SINGLE_VIEW_CUSTOMED_HOLDER,
        MUTIPLE_VIEW_DEFAULT_HOLDER,
        MUTIPLE_VIEW_CUSTOMED_HOLDER
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;
    public OnItemClickListener getClickListener() {
        return clickListener;
    }
    public OnItemLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public LayoutInflater inflater;

    /**
     * Truncates the screen width over the divisor, e.g. 1080 px / 3 = 360. A divisor of 0 gives
     * float infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    public static final int getScreenWidthDivided(float divisor, Resources resources) {
        return (int)((float)resources.getDisplayMetrics().widthPixels / divisor);
    }

    public CustomRecycleAdapter(Context context, List<T> items, int defaultlayoutId) {
        this.context = context;
        this.items = items;
        this.defaultLayoutId = defaultlayoutId;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The result becomes the view type, so returning a layout resource id above 1 makes
     * onCreateViewHolder inflate that layout; values of 1 or less fall back to defaultLayoutId.
     */
    public abstract int getItemLayoutId(T item);

    public abstract void onBindItem(CustomViewHolder holder, int position, T item);

    public abstract CustomViewHolder createViewHolder(Context context, View itemView);

    /**
     * Listeners reach the holder only when they are set, so clearing an adapter listener leaves
     * any earlier one on the holder. bindData runs before onBindItem, so subclass binding has the
     * last word. Any exception, such as a position past the end of the list, is printed and the
     * row keeps its old content.
     */
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        try {if (holder == null) return;
            if (this.clickListener != null) holder.setClickListener(this.clickListener);
            if (this.longClickListener != null) holder.setLongClickListener(this.longClickListener);
            holder.setItems(this.items);
            holder.bindData(position, this.items.get(position));
            this.onBindItem(holder, position, this.items.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null){
            if(context == null) {
                Log.e(TAG, "An error exists in Method onCreateViewHolder(): The parameter: mContext, is null.\n");
                return new DefaultViewHolder(context, new TextView(context));
            }
            this.inflater = LayoutInflater.from(context);
        }
        try {
            // view types greater than 1 are layout resource ids
            int itemLayoutId = this.defaultLayoutId;
            // A viewType of exactly 1 still uses defaultLayoutId, because only values above 1
            // count as layout ids.
            if (viewType > 1) itemLayoutId = viewType;
            // A placeholder TextView holder is returned when there is no list, or when the type is
            // below 1 and no usable default layout exists, e.g. viewType 0 with defaultLayoutId 0.
            if(this.items == null || (viewType < 1 && this.defaultLayoutId < 1)) return new DefaultViewHolder(this.context, new TextView(this.context));

            View itemView;
            try {
                // Passing attachToRoot false lets RecyclerView attach the view itself, while the
                // parent still supplies its layout params.
                itemView = this.inflater.inflate(itemLayoutId, parent, false);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "An error exists in Method onCreateViewHolder(): Can not find the target layoutId in multiViewLayoutIdMap which should be inflated into itemView.\n");
                return new DefaultViewHolder(this.context, new TextView(this.context));
            }

            if(itemView != null) {
                    CustomViewHolder customViewHolder = this.createViewHolder(this.context, itemView);
                    // A subclass may return null from createViewHolder to get a DefaultViewHolder
                    // around the inflated view; only a subclass holder receives initItemView.
                    if (customViewHolder == null) {
                        customViewHolder = new DefaultViewHolder(this.context, itemView);
                        ((CustomViewHolder)customViewHolder).setLayoutId(itemLayoutId);
                        return (CustomViewHolder)customViewHolder;
                    } else {
                        ((CustomViewHolder)customViewHolder).setLayoutId(itemLayoutId);
                        ((CustomViewHolder)customViewHolder).initItemView(viewType, itemView);
                        return (CustomViewHolder)customViewHolder;
                    }
                } else {
                    Log.e(TAG, "An error exists in Method onCreateViewHolder(): itemView can not be used cause it is null.\n");
                    return new DefaultViewHolder(this.context, new TextView(this.context));
                }
        } catch (Exception e) {
            Log.e(TAG, "An error exists in Method onCreateViewHolder(): there is an illegal layoutId which can not be inflated into LayoutView.\n");
            e.printStackTrace();
            return new DefaultViewHolder(this.context, new TextView(this.context));
        }
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
    public void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * The id equals the position, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    public int getItemViewType(int position) {
        // No null check on items here.
        int layoutId = this.getItemLayoutId(this.items.get(position));
        return layoutId;
    }

}
