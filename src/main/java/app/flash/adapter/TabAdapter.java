/*
 * Renders tabs, each with a title and an indicator that is visible only while the tab is selected.
 * A tap marks every tab sharing the tapped tab's ID as selected and all the others as not. It then
 * redraws every row and notifies the listener. The tapped tab is read from the row's tag, which
 * onBindViewHolder sets, so the click path works only on a row that has been bound.
 */
package app.flash.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.TabModel;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    public Context context;
    public List<TabModel> tabs;

    public OnTabClickListener listener;

    public interface OnTabClickListener {
        void onTabClick(TabModel selectedTab);
    }


    /**
     * An inner, non-static class, so that its click handler can reach the adapter's tabs, listener
     * and notifyDataSetChanged.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final View indicator;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_main_nav_channel_name);
            indicator = itemView.findViewById(R.id.view_main_nav_channel);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // If the row was never bound, the tag is null and the ID lookup throws;
                        // the catch below only logs the exception.
                        TabModel tabModel = (TabModel) view.getTag();

                        for (int i = 0;i < tabs.size(); i++) {
                            TabModel tab = tabs.get(i);

                            if (tabModel.getID() == tab.getID()) {
                                tab.setSelected(true);
                            } else {
                                tab.setSelected(false);
                            }
                        }

                        // Rows are redrawn before the listener runs, so the listener already sees
                        // the updated selection flags.
                        notifyDataSetChanged();
                        if (null != listener) {
                            listener.onTabClick(tabModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        try {
            // With no tabs set, nothing is bound; getItemCount returns 0 in that case anyway.
            if (tabs != null) {
                TabModel tabModel = tabs.get(position);
                holder.title.setText(tabModel.getTitle());

                if (tabModel.isSelected()) {
                    holder.indicator.setVisibility(View.VISIBLE);
                } else {
                    holder.indicator.setVisibility(View.GONE);
                }

                // Stored for the click handler, which reads the tapped tab back from this tag.
                holder.itemView.setTag(tabModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(io.dcloud.H5074A4C4.R.layout.item_channel, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public void setTabs(List<TabModel> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
