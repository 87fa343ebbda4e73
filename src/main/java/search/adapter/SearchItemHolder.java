/*
 * Fills one search-list row whose layout id selects among a header, a search-result row and a news
 * row. initItemView looks up only the views of the current layout. bindData uses that same layout
 * id to cast the item to SearchHeaderModel or SearchModel before filling those views. Result rows
 * and news rows load a rounded cover or a default drawable, join columnist titles with "&", and
 * set the headline and a formatted time. The mode given at construction hides the author on news
 * rows when it equals SearchFragment.TYPE_SPECIAL. Exceptions are printed and logged rather than
 * thrown out of binding.
 */
package search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import app.flashlist.SearchFragment;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.SearchBaseModel;
import io.dcloud.H5074A4C4.models.SearchHeaderModel;
import io.dcloud.H5074A4C4.models.SearchModel;
import io.dcloud.H5074A4C4.utils.DateUtils;
import io.dcloud.H5074A4C4.utils.ImageLoader2;
import io.dcloud.H5074A4C4.utils.LogUtil;
import io.dcloud.H5074A4C4.widgets.myrecyclerview.CustomViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * One holder serves three layouts: the search header, the search result row and the news row.
 * getLayoutId() decides which views are bound and filled. Views absent from the current layout
 * stay null.
 */
public class SearchItemHolder extends CustomViewHolder<SearchBaseModel> {

    /**
     * 线程独立的日期格式。
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        // Each thread gets its own SimpleDateFormat because one instance must not be shared across
        // threads; the UK locale fixes English month abbreviations for the "MMM dd, yyyy" pattern.
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.UK);
        }
    };

    //Header
    public TextView headerTitle;

    //Item
    public LinearLayout contentContainer;
    //cover image
    public RoundedImageView coverImage;
    /**
     * Shows columnist titles joined with "&", or a single space when there are none.
     */
    public TextView authorView;
    //top title
    public TextView titleView;
    //publish date
    public TextView dateView;

    /**
     * Present only in the search-result layout, where bindData hides them.
     */
    public ImageView volumeIcon;
    public TextView volumeText;

    public TextView abstractView;//描述

    /**
     * Read only for the news layout, where SearchFragment.TYPE_SPECIAL hides authorView.
     */
    public int mode;


    public SearchItemHolder(Context context, View itemView, int mode) {
        super(context, itemView);
        this.mode = mode;
    }

    @Override
    public void initItemView(int viewType, View view) {
        // Views are chosen by getLayoutId rather than viewType; a layout id matching none of the
        // three binds nothing, and bindData then fills nothing either.
        if (getLayoutId() == R.layout.widget_art_search_rep_item_header) {
            headerTitle = (TextView) view.findViewById(R.id.tv_w_ar_search_rep_header);
        } else if (getLayoutId() == R.layout.widget_art_search_rep_item) {
            contentContainer = (LinearLayout) view.findViewById(R.id.ll_w_list_item_art_search_item);
            //新闻的图片
            coverImage = (RoundedImageView)view.findViewById(R.id.imv_w_art_search_rep_thumb);
            //作者名字
            authorView = (TextView)view.findViewById(R.id.tv_w_art_search_rep_author);
            //新闻的名字
            titleView = (TextView)view.findViewById(R.id.tv_w_art_search_rep_title);
            //新闻发布的日期
            dateView = (TextView)view.findViewById(R.id.tv_w_art_search_rep_date);
            // These three views exist only in the search-result layout; for the news layout they
            // stay null, and bindData touches them only in the search-result branch.
            volumeIcon = (ImageView)view.findViewById(R.id.imv_w_art_search_rep_volume);
            volumeText = (TextView)view.findViewById(R.id.tv_w_art_search_rep_volume);
            abstractView = (TextView)view.findViewById(R.id.tv_w_art_search_rep_abstract);
        } else if (getLayoutId() == R.layout.item_news) {
            contentContainer = (LinearLayout) view.findViewById(R.id.ll_news_content);// 整个内容
            coverImage = (RoundedImageView)view.findViewById(R.id.iv_news_cover);// 封面
            authorView = (TextView)view.findViewById(R.id.tv_news_author);
            titleView = (TextView)view.findViewById(R.id.tv_news_content);// 那个内容
            dateView = (TextView)view.findViewById(R.id.tv_news_time);// 时间
        }
    }

    @Override
    public void bindData(int position, SearchBaseModel item) {

        try {
            // A null item leaves the views showing whatever an earlier bind put there.
            if (item == null) {
                return;
            }

            if (getLayoutId() == R.layout.widget_art_search_rep_item_header) {
                // The layout id stands in for the model type, so the header layout must receive a
                // SearchHeaderModel; any other type throws ClassCastException, which the outer
                // catch logs.
                SearchHeaderModel headerModel = (SearchHeaderModel)item;
                if (!TextUtils.isEmpty(headerModel.getSearchInput())) {
                    // An empty search input leaves the header text unchanged.
                    headerTitle.setText(headerModel.getSearchInput());
                }
            } else if (getLayoutId() == R.layout.widget_art_search_rep_item) {
                final SearchModel searchModel = (SearchModel) item;
                // The holder itself receives the row's clicks.
                contentContainer.setOnClickListener(this);
                //封图加载
                try {
                    // The remote image is used only when the view, the context and the small-card
                    // URL are all present; otherwise the default drawable is shown, cropped and
                    // rounded with the same radius argument, 4, that is passed to ImageLoader2.
                    if (coverImage != null && context != null && !TextUtils.isEmpty(searchModel.getImg_CardSmallUrl())) {
                        ImageLoader2.loadRoundedImage(context, searchModel.getImg_CardSmallUrl(), coverImage, R.mipmap.icon_imv_default, 4);
                    } else {
                        try {
                            // skipMemoryCache(true) keeps this fallback load out of the memory
                            // cache, while DiskCacheStrategy.ALL still lets it use the disk cache.
                            Glide.with(context)
                                    .load(R.mipmap.icon_imv_default)
                                    .placeholder(R.mipmap.icon_imv_default)
                                    .error(R.mipmap.icon_imv_default)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .bitmapTransform(new CropTransformation(context), new RoundedCornersTransformation(context, 4))
                                    .skipMemoryCache(true)
                                    .into(coverImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error("测试TAG",e);
                }

                //作者信息
                if (searchModel.getColumnistList() != null && searchModel.getColumnistList().size() > 0) {
                    StringBuilder author = new StringBuilder();
                    for (int i = 0; i < searchModel.getColumnistList().size(); i++) {
                        NewsModel.ColumnistListBean columnistListBean = searchModel.getColumnistList().get(i);
                        if (!TextUtils.isEmpty(columnistListBean.getTitle())) {
                            if (author.length() == 0) {
                                author.append(columnistListBean.getTitle());
                            } else {
                                author.append("&");
                                author.append(columnistListBean.getTitle());
                            }
                        }
                    }
                    authorView.setText(author);
                } else {
                    // A space still replaces any author text left from a previous bind.
                    authorView.setText(" ");
                }

                //新闻的标题
                if (!TextUtils.isEmpty(searchModel.getHeadline())) {
                    titleView.setText(searchModel.getHeadline());
                } else {
                    titleView.setText("-");
                }

                try {
                    if (!TextUtils.isEmpty(searchModel.getTime()))  {
                        // A parse or format failure is caught here, so the volume and abstract
                        // lines below still run.
                        dateView.setText(DateUtils.formatRelativeShort(searchModel.getTime()));
                    } else {
                        dateView.setText(" ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error("测试TAG",e);
                }

                // INVISIBLE keeps the space of the volume icon and text in the row, while GONE
                // removes the abstract from the layout.
                volumeIcon.setVisibility(View.INVISIBLE);
                volumeText.setVisibility(View.INVISIBLE);
                abstractView.setVisibility(View.GONE);

            } else if (getLayoutId() == R.layout.item_news) {
                final SearchModel searchModel = (SearchModel) item;
                // In the news layout both the cover and the content area send their clicks to the
                // holder.
                coverImage.setOnClickListener(this);
                contentContainer.setOnClickListener(this);

                //封图加载
                try {
                    // Unlike the search-result branch, the fallback load has no inner try, so a
                    // failure in it is caught by this block.
                    if (coverImage != null && context != null && !TextUtils.isEmpty(searchModel.getImg_CardSmallUrl())) {
                        ImageLoader2.loadRoundedImage(context, searchModel.getImg_CardSmallUrl(), coverImage, R.mipmap.icon_imv_default, 4);
                    } else {
                        Glide.with(context)
                                .load(R.mipmap.icon_imv_default)
                                .placeholder(R.mipmap.icon_imv_default)
                                .error(R.mipmap.icon_imv_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .bitmapTransform(new CropTransformation(context), new RoundedCornersTransformation(context, 4))
                                .skipMemoryCache(true)
                                .into(coverImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error("测试TAG",e);
                }

                // For TYPE_SPECIAL the author line is hidden and no author text is built;
                // otherwise the line is made visible explicitly before it is filled.
                if (mode == SearchFragment.TYPE_SPECIAL) {
                    authorView.setVisibility(View.GONE);
                } else {
                    authorView.setVisibility(View.VISIBLE);
                    //作者信息
                    if (searchModel.getColumnistList() != null && searchModel.getColumnistList().size() > 0) {
                        StringBuilder author = new StringBuilder();
                        for (int i = 0; i < searchModel.getColumnistList().size(); i++) {
                            NewsModel.ColumnistListBean columnistListBean = searchModel.getColumnistList().get(i);
                            if (!TextUtils.isEmpty(columnistListBean.getTitle())) {
                                if (author.length() == 0) {
                                    author.append(columnistListBean.getTitle());
                                } else {
                                    author.append("&");
                                    author.append(columnistListBean.getTitle());
                                }
                            }
                        }
                        authorView.setText(author);
                    } else {
                        authorView.setText(" ");
                    }
                }

                //新闻的标题
                if (!TextUtils.isEmpty(searchModel.getHeadline())) {
                    titleView.setText(searchModel.getHeadline());
                } else {
                    titleView.setText("-");
                }

                try {
                    if (!TextUtils.isEmpty(searchModel.getTime())) {
                        // The news row uses formatMonthDayYearMinute instead of the relative
                        // format used by the search-result row.
                        dateView.setText(DateUtils.formatMonthDayYearMinute(searchModel.getTime()));
                    } else {
                        dateView.setText(" ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error("测试TAG",e);
                }
            }
        } catch (Exception e) {
            // Any other exception, such as a failed cast or a missing view, is printed and logged,
            // and the row stays only partly bound.
            e.printStackTrace();
            LogUtil.error("测试TAG",e);
        }
    }

}
