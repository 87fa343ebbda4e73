/*
 * Lists related news under an article. setData swaps the whole list, and onBindViewHolder fills
 * the binding's title, relative time and picture. It also sets a click listener that routes by
 * news type through Navigator, while RelateHolder only keeps the inflated binding.
 */
package app.flash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NewsRelateItemBinding;
import app.common.Navigator;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.utils.DateUtils;
import io.dcloud.H5074A4C4.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Related news under an article (item_news_relate): headline, time and picture; a row opens that
 * news, as an article (type 10) or as its outer link (type 13).
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RelateHolder> {

    public List<NewsModel> newsList = new ArrayList<>();

    public void setData(List<NewsModel> list) {
        // A null list becomes empty, so getItemCount and get never see null.
        newsList = list != null ? list : new ArrayList<NewsModel>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RelateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RelateHolder(NewsRelateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RelateHolder holder, int position) {
        // Captured by the click listener. Since the listener is set again on each bind, a recycled
        // row always opens the news it now shows.
        final NewsModel news = newsList.get(position);
        holder.binding.tvNewsRelateTitle.setText(news.getHeadline());
        holder.binding.tvNewsRelateTime.setText(DateUtils.formatRelativeEn(news.getTime()));
        // With no image the URL is null, and bg_holder is the fallback given to the loader.
        String url = news.getImage() != null ? news.getImage().getCardSmallUrl() : null;
        ImageLoader2.loadImage(news.getNewsName(), url, holder.itemView.getContext(), holder.binding.ivNewsRelate, R.mipmap.bg_holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types other than 10 and 13 are ignored.
                if (news.getNewsType() == 10) {
                    Navigator.openNewsDetail(v.getContext(), news);
                } else if (news.getNewsType() == 13) {
                    Navigator.openOuterLink(v.getContext(), news);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public static class RelateHolder extends RecyclerView.ViewHolder {
        public final NewsRelateItemBinding binding;

        public RelateHolder(NewsRelateItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
