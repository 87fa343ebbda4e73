/*
 * Binds live items to RecyclerView rows that show a title, a formatted time and a cover image, and
 * reports row taps through OnLiveClickListener. addLives appends to the list and setLives replaces
 * it, and both redraw every row. The context used for image loading is captured in
 * onCreateViewHolder, so binding depends on this adapter having created the holder.
 */
package app.flash.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.LiveModel;
import io.dcloud.H5074A4C4.utils.DateUtils;
import io.dcloud.H5074A4C4.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<LiveModel.LiveInfoBean> liveList = new ArrayList<>();
    public Context context;

    /**
     * The argument must be non-null, and liveList must not have been set to null through setLives,
     * or addAll throws.
     */
    public void addLives(List<LiveModel.LiveInfoBean> list) {
        liveList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * If the old list is a different, non-empty list, it is emptied first; any other code holding
     * that old list sees it emptied too. After that the adapter keeps the caller's own list rather
     * than a copy, so a later addLives writes into the caller's list.
     */
    public void setLives(List<LiveModel.LiveInfoBean> list) {
        if (liveList != null && liveList != list && liveList.size() > 0) {
            liveList.clear();
        }

        liveList = list;
        notifyDataSetChanged();
    }

    public interface OnLiveClickListener {
        void onLiveClick(View view, int position, LiveModel.LiveInfoBean live);
    }

    public OnLiveClickListener listener;

    public void setOnLiveClickListener(OnLiveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when setLives was given null.
        return liveList == null ? 0 : liveList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveViewHolder) {
            LiveViewHolder exHolder = (LiveViewHolder) holder;

            LiveModel.LiveInfoBean live = liveList.get(position);
            // A null entry leaves the row's old title, time and cover in place; only the click
            // handler is replaced.
            if (live != null) {
                exHolder.titleView.setText(live.getTitle());

                long liveTime = live.getLiveTime();
                // A time of 0 counts as no time and clears the text, so a reused row does not keep
                // another item's time.
                if (liveTime != 0) {
                    exHolder.timeView.setText(DateUtils.formatEnglishDateTime(liveTime));
                } else {
                    exHolder.timeView.setText("");
                }

                // The image is chosen the same way as on the banner: a non-null URL goes through
                // ImageLoader2, and otherwise the placeholder is cropped and given corners rounded
                // by 4.
                if (live.getImage() != null) {
                    ImageLoader2.loadImage(context, live.getImage(), exHolder.coverImage, R.mipmap.bg_holder, 5);
                } else {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.bg_holder)
                                .placeholder(R.mipmap.bg_holder)
                                .error(R.mipmap.bg_holder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(new CropTransformation(context),
                                        new RoundedCornersTransformation(context, 4))
                                .skipMemoryCache(false)
                                .into(exHolder.coverImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            exHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Uses the position captured at bind time and reads the list again at tap
                        // time, so it reports whatever item is at that index in the current list.
                        listener.onLiveClick(view, position, liveList.get(position));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list, parent, false);
        LiveViewHolder holder = new LiveViewHolder(view);
        return holder;
    }

    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        // 直播标题
        public TextView titleView;
        // 直播封面图
        public RoundedImageView coverImage;
        // 直播时间
        public TextView timeView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_news_content);
            coverImage = itemView.findViewById(R.id.iv_live_cover);
            timeView = itemView.findViewById(R.id.tv_live_time);
        }
    }
}
