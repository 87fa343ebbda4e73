/*
 * Shows one channel's news with an optional header view in front. headerCount shifts every news
 * position by one when a header is set, and getItemViewType and onCreateViewHolder use it to tell
 * the header from news rows. NewsViewHolder fills a row from its NewsModel and opens it on click
 * through Navigator. setHeaderView and setNews replace state and refresh the whole list.
 */
package app.flash.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Navigator;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.TabModel;
import io.dcloud.H5074A4C4.utils.DateUtils;
import io.dcloud.H5074A4C4.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * The news rows of one channel (item_news), below an optional header view at position 0. A row
 * opens the article (NewsType 10) or the outer link (NewsType 13).
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NEWS = 1;

    public boolean isTopTab;
    public TabModel tab;
    public View headerView;
    /**
     * May be set to null through setNews, in which case getItemCount counts only the header.
     */
    public List<NewsModel> news = new ArrayList<>();

    public NewsAdapter(boolean isTopTab, TabModel tab) {
        this.isTopTab = isTopTab;
        this.tab = tab;
    }

    /**
     * A full refresh is needed because adding or removing the header moves every news row by one
     * position.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setNews(List<NewsModel> news) {
        this.news = news;
        notifyDataSetChanged();
    }

    public int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and position 1 is news index 0. Without one,
        // every position is a news row.
        return position < headerCount() ? TYPE_HEADER : TYPE_NEWS;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (news == null ? 0 : news.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header view is not inflated against the parent, so it gets full-width,
            // wrap-content layout params here before being wrapped in a plain holder.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header's holder is not a NewsViewHolder, so it is skipped. News rows subtract the
        // header count, so position 3 with a header binds news index 2.
        if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).bind(news.get(position - headerCount()));
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView cover;
        public final ImageView play;
        public final TextView author;
        public final TextView headline;
        public final TextView time;
        public NewsModel model;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_news_cover);
            play = itemView.findViewById(R.id.iv_news_play);
            author = itemView.findViewById(R.id.tv_news_author);
            headline = itemView.findViewById(R.id.tv_news_content);
            time = itemView.findViewById(R.id.tv_news_time);
            itemView.setOnClickListener(this);
        }

        public void bind(NewsModel model) {
            this.model = model;
            // A null model leaves the row's views as they were and makes onClick do nothing.
            if (model == null) {
                return;
            }
            headline.setText(model.getHeadline());
            StringBuilder names = new StringBuilder();
            if (model.getColumnistList() != null) {
                for (NewsModel.ColumnistListBean columnist : model.getColumnistList()) {
                    if (!TextUtils.isEmpty(columnist.getTitle())) {
                        // Non-empty columnist titles are joined with "&". Titles "A", "" and "B"
                        // give "A&B", and no titles give empty text.
                        names.append(names.length() == 0 ? "" : "&").append(columnist.getTitle());
                    }
                }
            }
            author.setText(names);
            // An empty time shows as empty text rather than being formatted.
            time.setText(TextUtils.isEmpty(model.getTime()) ? "" : DateUtils.formatMonthDayYearMinute(model.getTime()));
            // The play icon shows only when the news has a video.
            play.setVisibility(TextUtils.isEmpty(model.getVideo()) ? View.GONE : View.VISIBLE);
            // With no image the URL passed on is null, and icon_imv_default is the fallback given
            // to the loader.
            String url = model.getImage() == null ? null : model.getImage().getCardSmallUrl();
            ImageLoader2.loadImage(model.getNewsName(), url, itemView.getContext(), cover, R.mipmap.icon_imv_default);
        }

        @Override
        public void onClick(View v) {
            if (model == null) {
                return;
            }
            // Only types 10 and 13 navigate; clicks on other types do nothing.
            if (model.getNewsType() == 10) {
                Navigator.openNewsDetail(v.getContext(), model);
            } else if (model.getNewsType() == 13) {
                Navigator.openOuterLink(v.getContext(), model);
            }
        }
    }
}
