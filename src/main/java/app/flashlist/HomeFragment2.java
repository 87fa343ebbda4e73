/*
 * Shows one news tab: a paged news list with pull to refresh and load more and, only when the
 * tab's ID is 0, a list header holding an image carousel, a single ad image, a snapping strip of
 * flash items and a quote panel reloaded every six seconds. setRootView builds the views and ends
 * in refreshNews, which calls loadData to send the requests; ArticleApiImpl answers through
 * onSuccess or onFailure, and the string tag of each request decides which views change.
 * pageNumber, pageBeforeRefresh and hasMore are shared by the refresh listener, loadMore and both
 * callbacks, and must move together for paging to stay consistent. Carousel turning is started and
 * stopped from onPause, onResume and setUserVisibleHint, and onDestroy ends the quote loop.
 */
package app.flashlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.flash.adapter.FlashCarouselAdapter;
import app.flash.adapter.NewsAdapter;
import app.news.api.ArticleApiImpl;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.CBPageChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.FlashModelListItem;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.StarStocksModel;
import io.dcloud.H5074A4C4.models.TabModel;
import io.dcloud.H5074A4C4.ui.activities.StarStocksLinkedOpenActivity;
import io.dcloud.H5074A4C4.utils.EventReporter;
import io.dcloud.H5074A4C4.utils.ImageLoader2;
import io.dcloud.H5074A4C4.utils.NumberUtils;
import io.dcloud.H5074A4C4.utils.ScreenUtil;
import app.util.ToastUtil;
import io.dcloud.H5074A4C4.widgets.CustomSwipeToRefresh;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.Navigator;
import app.widget.ColorDividerDecoration;
import app.widget.HalfVisibleSnapHelper;
import app.widget.SpacingItemDecoration;
import news.parser.NewsParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

public class HomeFragment2 extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the TabModel and onCreate reads it back.
     */
    public static final String TAB_ARG_KEY = "param1";

    /**
     * Header view, inflated only for the top tab and given to the news adapter so it scrolls with
     * the list.
     */
    public View bannerView;//轮播
    public CardView bannerCard;
    public ImageView adImage;
    public RecyclerView newsRecycler;
    public LinearLayoutManager layoutManager;
    /**
     * Rows of the main list: a page 1 response replaces them, later pages append, and the adapter
     * is handed this same list after each change.
     */
    public List<NewsModel> newsList = new ArrayList<>();
    /**
     * Holds at most five entries; its size decides the carousel pages, the number of indicator
     * dots and whether auto turning may start.
     */
    public List<NewsModel> channelNews = new ArrayList<>();
    /**
     * Replaced by each top-image response; only element 0 is read, for both the ad image and its
     * click.
     */
    public List<NewsModel> topNews = new ArrayList<>();
    public NewsAdapter newsAdapter;
    /**
     * Set in setRootView; gates the extra header requests, the header view and the quote panel
     * update.
     */
    public boolean isTopTab;//是否为置顶的
    public ConvenientBanner banner;
    public TabModel tab;
    public ArticleApiImpl newsRequester;//请求类

    public LinearLayout indicatorLayout;
    /**
     * Index 1 marks the first dot when the dots are built, index 0 all the others.
     */
    public int[] indicatorDrawables;
    public String adUrl; //广告位地址
    public ArrayList<ImageView> indicatorViews = new ArrayList<>();

    /**
     * Rows asked for per request; onSuccess compares each later page against it to decide whether
     * more pages exist.
     */
    public int pageSize = 20;
    /**
     * One-based page of the newest list; loadMore raises it, a refresh resets it to 1, onFailure
     * may lower or restore it.
     */
    public int pageNumber = 1;
    /**
     * Page reached before a pull to refresh, so a failed refresh can return to it; 0 means no
     * refresh is pending.
     */
    public int pageBeforeRefresh = 0;
    /**
     * Once false, loadMore only shows a toast; the refresh listener sets it back to true.
     */
    public boolean hasMore = true;

    public CustomSwipeToRefresh swipeRefresh;

    public View starStockLayout;
    public TextView starPriceView;
    public TextView starChangeView;
    public TextView starChangePercentView;

    public static long lastLoadTime = 0;

   /**
    * Created only for the top tab; it is null on other tabs and after onDestroy, and
    * scheduleQuoteRefresh posts the next tick only while it is set.
    */
   public QuoteRefreshHandler quoteRefreshHandler;
    /**
     * Holds the activity weakly; a message with what 1 triggers another quote load and reschedule.
     */
    @SuppressLint("HandlerLeak")
    public class QuoteRefreshHandler extends Handler {

        public final WeakReference<Activity> activityRef;

        public QuoteRefreshHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Once the activity is gone, the message is dropped and no new one is posted, which
            // ends the loop.
            if (activity != null&& msg.what == 1) {
                scheduleQuoteRefresh();
            }
        }
    };

    // 刷新科创50行情,并在6秒后再次执行
    public final void scheduleQuoteRefresh() {

        // Removing every pending message before posting keeps at most one tick queued, so a call
        // from loadData or from the handler resets the 6000 ms delay instead of starting a second
        // loop. The load is skipped while the fragment is not active, but the next tick is still
        // posted.
        try {
            if (isActive()) {
                newsRequester.loadStarStocks(this);
            }
            if (quoteRefreshHandler != null) {
                quoteRefreshHandler.removeCallbacksAndMessages(null);
                quoteRefreshHandler.sendEmptyMessageDelayed(1, 6000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Size and page passed to loadFlashList; nothing here changes them, so the strip always asks
     * for the same first nine items.
     */
    public static int topSize = 9;
    public static int topPage = 1;
    public RecyclerView flashRecycler;
    public ImageView flashLeftMask;
    public ImageView flashRightMask;
    public FlashCarouselAdapter flashAdapter;
    /**
     * Created on the first flash response; the strip's scroll listener reads its size to place the
     * edge masks.
     */
    public List<FlashModelListItem> flashItems;

    public HomeFragment2() {
    }

    /**
     * The tab travels in the arguments Bundle so onCreate can read it back; setRootView calls
     * tab.getID(), so the fragment has to be built through this method.
     */
    public static HomeFragment2 newInstance(TabModel mTab) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putSerializable(TAB_ARG_KEY, mTab);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public <T> void onSuccess(T result, String tag) {
        // Responses that arrive once the fragment is no longer active are dropped before any view
        // is touched.
        if (!isActive()) {
            return;
        }
        if ("tag_GetNewsListByNewest".equals(tag)) {
            try {
                swipeRefresh.setRefreshing(false);
                // Any newest-list response ends a pending refresh, so the saved page is cleared
                // and onFailure's restore no longer applies.
                pageBeforeRefresh = 0;
                if (result instanceof JSONArray) {
                    List<NewsModel> models = NewsParser.parseNewsModels((JSONArray) result);
                    // Example: page 1 with 20 models clears the list and refills it; page 3 with 7
                    // models appends them and sets hasMore false because 7 < 20; an empty page
                    // sets hasMore false whatever its number. A short page 1 leaves hasMore as it
                    // was.
                    if (models.size() > 0) {
                        if (pageNumber == 1) {
                            if (newsList.size() != 0) {
                                newsList.clear();
                            }
                        } else if (models.size() < pageSize) {
                            hasMore = false;
                        }
                        newsList.addAll(models);
                        newsAdapter.setNews(newsList);
                    } else {
                        hasMore = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("TAG_GET_STAR_STOCKS".equals(tag)) {
            try {
                if (isTopTab) {
                    starStockLayout.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    // The quote arrives as a JSON string; only the first entry of its list is
                    // read, and an empty list throws into the catch below, leaving the panel's old
                    // values.
                    StarStocksModel starStocks = gson.fromJson((String) result, StarStocksModel.class);
                    double close = starStocks.getList().get(0).getSecu().getClose();
                    double upDown = starStocks.getList().get(0).getSecu().getUpDown();
                    double upDownPer = starStocks.getList().get(0).getSecu().getUpDownPer();
                    starPriceView.setText(NumberUtils.formatDecimal(close, 2));
                    // Only a positive change gets an explicit plus; a negative value keeps the
                    // minus from formatting and zero shows unsigned.
                    if (upDown>0){
                        starChangeView.setText("+" + NumberUtils.formatDecimal(upDown, 2));
                    }else {
                        starChangeView.setText(NumberUtils.formatDecimal(upDown, 2));
                    }
                    starChangePercentView.setText(NumberUtils.formatSignedPercent(upDownPer, 2, true));
                    // The sign of the absolute change, not of the percent, picks the text color of
                    // both text views and the badge drawable of the percent view, with a third,
                    // neutral choice for exactly zero.
                    if (upDown>0){
                        starPriceView.setTextColor(Color.parseColor("#3c915a"));
                        starChangeView.setTextColor(Color.parseColor("#3c915a"));
                        starChangePercentView.setBackgroundResource(R.drawable.roundbutton_green);
                    }else if (upDown<0){
                        starPriceView.setTextColor(Color.parseColor("#FF2A00"));
                        starChangeView.setTextColor(Color.parseColor("#FF2A00"));
                        starChangePercentView.setBackgroundResource(R.drawable.roundbutton_red);
                    }else {
                        starPriceView.setTextColor(Color.parseColor("#323232"));
                        starChangeView.setTextColor(Color.parseColor("#323232"));
                        starChangePercentView.setBackgroundResource(R.drawable.roundbutton_gray);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (tag.equals("tagGetNewsListByChannel")) {   //获得轮播内容
            if (result instanceof JSONArray) {
                List<NewsModel> models = NewsParser.parseNewsModels((JSONArray) result);
                try {
                    // Only the first five results are kept: 8 models give 5 pages and 5 dots,
                    // while 0 models show the placeholder background and setupBanner is not
                    // called.
                    int size = Math.min(models.size(), 5);
                    if (channelNews!=null&&channelNews.size() > 0) {
                        channelNews.clear();
                    }
                    for (int i = 0; i < size; i++) {
                        channelNews.add(models.get(i));
                    }
                    if (channelNews.size() == 0) {
                        banner.setBackgroundResource(R.mipmap.bg_holder);
                    } else {
                        // The background goes transparent so the pages built by setupBanner show
                        // through.
                        banner.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                        setupBanner();
                    }
                } catch (Exception e) {
                    banner.setBackgroundResource(R.mipmap.bg_holder);
                    e.printStackTrace();
                }
            }
        } else if (tag.equals("tagGetNewsListByChannelTop")) {//顶部图片的url
            if (result instanceof JSONArray) {
                // The first item supplies both the ad image address and the target that
                // adClickListener opens.
                topNews = NewsParser.parseNewsModels((JSONArray) result);
                try {
                    if (topNews.size() == 0) {
                        // An empty result hides the card and the ad image together and clears the
                        // stored address.
                        adUrl = "";
                        bannerCard.setVisibility(View.GONE);
                        adImage.setVisibility(View.GONE);
                    } else {
                        bannerCard.setVisibility(View.VISIBLE);
                        adImage.setVisibility(View.VISIBLE);
                        adUrl = topNews.get(0).getImage().getUrl();
                        ImageLoader2.loadImage(topNews.get(0).getNewsName(), adUrl, activity, adImage, R.mipmap.bg_holder);
                    }
                } catch (Exception e) {
                    // A first item without an image throws on getImage().getUrl() and ends here,
                    // hiding the same views as the empty case.
                    bannerCard.setVisibility(View.GONE);
                    adImage.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        } else if (tag.equals("TAG_GET_FLASH_LIST")) {   //快讯列表
            if (result instanceof String) {
                try {
                    // Gson returns null for an empty body, so a null array keeps the strip's
                    // previous items instead of clearing them.
                    FlashModelListItem[] items = new Gson().fromJson((String) result, FlashModelListItem[].class);
                    if (flashItems == null) {
                        flashItems = new ArrayList<>();
                    }
                    if (items != null) {
                        if (flashItems.size() > 0) {
                            flashItems.clear();
                        }
                        flashItems.addAll(Arrays.asList(items));
                        flashAdapter.setFlashItems(flashItems);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public <T> void onFailure(T errorCode, String tag) {
        if (!isActive()) {
            return;
        }
        // Only the newest list and the top image react to failure; failed quote, carousel and
        // flash requests leave their views as they were.
        if ("tag_GetNewsListByNewest".equals(tag)) {
            swipeRefresh.setRefreshing(false);
            ToastUtil.showToast(activity, activity.getString(R.string.str_need_network), Toast.LENGTH_SHORT);
            // A failed load-more undoes the increment made in loadMore, so the same page is
            // requested again next time; page 1 never drops to 0. A failed pull to refresh keeps
            // the rows shown and goes back to the page they reached.
            if (pageNumber != 1) {
                pageNumber -= 1;
            } else if (pageBeforeRefresh > 1 && newsList.size() > 0) {
                // Example: on page 4 a pull to refresh saves 4 and requests page 1; if that fails
                // while rows are shown, pageNumber goes back to 4, so the next loadMore asks for
                // page 5.
                pageNumber = pageBeforeRefresh;
            }
            // Cleared after either branch so a later failure of page 1 can't reuse a stale value.
            pageBeforeRefresh = 0;
        } else if ("TAG_GET_STAR_STOCKS".equals(tag)) {

        } else if (tag.equals("tagGetNewsListByChannelTop")) {
            adUrl = "";
            bannerCard.setVisibility(View.GONE);
            adImage.setVisibility(View.GONE);
        } else if (tag.equals("tagGetNewsListByChannel")) {

        } else if (tag.equals("TAG_GET_FLASH_LIST")) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments tab stays null, and setRootView would fail on tab.getID().
        if (getArguments() != null) {
            tab = (TabModel) getArguments().getSerializable(TAB_ARG_KEY);
        }
    }

    @Override
    public void setRootView(View view) {
        super.setRootView(view);
        // A new requester per root view; each request it sends comes back to onSuccess or
        // onFailure with its own tag.
        newsRequester = new ArticleApiImpl();
        swipeRefresh = view.findViewById(R.id.swipe_home);
        swipeRefresh.setOnRefreshListener(refreshListener);

        newsRecycler = (RecyclerView) view.findViewById(R.id.rv_home);
        layoutManager = new LinearLayoutManager(activity);
        newsRecycler.setLayoutManager(layoutManager);
        ColorDividerDecoration newsItemDecoration = new ColorDividerDecoration(activity, 3, R.color.gray_ededed, 0, 0);
        if (tab.getID() == 0) {//置顶
            quoteRefreshHandler = new QuoteRefreshHandler(getActivity());

            newsItemDecoration.setDrawFirstDivider(false);
            isTopTab = true;
            // Inflated with no parent because the adapter, not this fragment, attaches it as the
            // list header.
            bannerView = inflater.inflate(R.layout.item_lunbo_home, null);
            bannerCard = (CardView) bannerView.findViewById(R.id.card0);
            adImage = (ImageView) bannerView.findViewById(R.id.iv_home_ad);
            adImage.setOnClickListener(adClickListener);
            banner = (ConvenientBanner) bannerView.findViewById(R.id.convenientBanner);

            starStockLayout = bannerView.findViewById(R.id.csl_star);
            starStockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tracking event is recorded before the quote page opens with a fixed web
                    // address in the webUrl extra.
                    EventReporter.trackCategoryPage("star50","科创50");  //埋点
                    Intent intent = new Intent(getActivity(), StarStocksLinkedOpenActivity.class);
                    intent.putExtra("webUrl","https://news.example/star50/000688");
                    startActivity(intent);
                }
            });
            // The library's own page dots are hidden; setIndicators builds the visible dots in
            // indicatorLayout.
            banner.setPointViewVisible(false);

            indicatorLayout = (LinearLayout) bannerView.findViewById(R.id.indicator_looper);

            adjustBannerHeight();

            starPriceView = (TextView) bannerView.findViewById(R.id.star_index_one);
            starChangeView = (TextView) bannerView.findViewById(R.id.star_index_two);
            starChangePercentView = (TextView) bannerView.findViewById(R.id.star_index_three);

            flashRecycler = (RecyclerView) bannerView.findViewById(R.id.rv_main_flash);
            flashLeftMask = (ImageView) bannerView.findViewById(R.id.iv_flash_left_mask);
            flashRightMask = (ImageView) bannerView.findViewById(R.id.iv_flash_right_mask);
            // The snap helper decides which flash card counts as centered; the scroll listener
            // asks it whenever scrolling stops.
            final HalfVisibleSnapHelper snapHelper = new HalfVisibleSnapHelper();
            snapHelper.attachToRecyclerView(flashRecycler);
            SpacingItemDecoration flashItemDecoration = new SpacingItemDecoration(activity, 1, ContextCompat.getColor(activity, R.color.gray_e0e0e0), ScreenUtil.dpToPx(activity, 14.0F), ScreenUtil.dpToPx(activity, 14.0F));
            flashRecycler.addItemDecoration(flashItemDecoration);
            flashRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View center = snapHelper.findSnapView(recyclerView.getLayoutManager());
                        int centerPosition = center == null ? -1 : recyclerView.getChildAdapterPosition(center);
                        if (centerPosition == -1) return;
                        // Example: with 9 items, settling on position 8 shows the left mask and
                        // hides the right one; any other settled position shows the right mask
                        // instead.
                        if (centerPosition == flashItems.size() - 1) {
                            flashLeftMask.setVisibility(View.VISIBLE);
                            flashRightMask.setVisibility(View.INVISIBLE);
                        } else {
                            flashLeftMask.setVisibility(View.INVISIBLE);
                            flashRightMask.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            flashAdapter = new FlashCarouselAdapter();
            flashAdapter.setOnItemClickListener(new Function1<FlashModelListItem, Unit>() {
                @Override
                public Unit invoke(FlashModelListItem flashModelListItem) {
                    Navigator.openFlashDetail(activity, flashModelListItem);
                    // Kotlin's Function1 is implemented from Java here, so the click only
                    // navigates and the return value is null.
                    return null;
                }
            });
            flashRecycler.setAdapter(flashAdapter);

            // Starts the quote loop at once; loadData, reached through refreshNews below, removes
            // the pending tick and starts it again.
            scheduleQuoteRefresh();
        } else {
            newsItemDecoration.setDrawFirstDivider(true);
            isTopTab = false;
        }
        newsRecycler.addItemDecoration(newsItemDecoration);
        // The adapter receives the tab and whether it is the top tab; only the top tab also gets
        // the header view.
        newsAdapter = new NewsAdapter(isTopTab, tab);
        if (isTopTab) {
            newsAdapter.setHeaderView(bannerView);
        }
        newsRecycler.setAdapter(newsAdapter);
        newsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //滚动到底部时加载更多
                int lastVisibleItemIndex = -1;
                // Load more fires only on a downward scroll when the last adapter position, header
                // included, is visible and there are at least two items; onScrolled fires many
                // times per gesture, so loadMore's refreshing check is what stops duplicate
                // requests.
                int allItemCount = layoutManager.getItemCount();
                lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
                if (allItemCount == 0) {
                    return;
                }
                if (lastVisibleItemIndex == (allItemCount - 1) && allItemCount > 1 && dy > 0) {
                    loadMore();
                }
            }

        });
        // First load; the spinner stays on until a newest-list callback turns it off.
        refreshNews();
    }

    public final void refreshNews() {
        // Shows the spinner itself and reuses loadData with whatever pageNumber currently holds,
        // without resetting it to 1.
        swipeRefresh.setRefreshing(true);
        loadData();
    }

    //适配各个机型的banner高度  屏幕宽度的2/3
    public final void adjustBannerHeight() {
        try {
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is two thirds of the screen width in pixels, with integer division: a 1080 px
            // wide screen gives 720 px.
            lp.height = ScreenUtil.getScreenWidth(activity.getResources()) * 2 / 3;
            banner.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() { //下拉刷新
            // Saves the page reached so far, restarts at page 1 and re-enables load more before
            // reloading; the swipe layout already shows the spinner.
            pageBeforeRefresh = pageNumber;
            pageNumber = 1;
            hasMore = true;
            loadData();

        }
    };

    public View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Clicks before the top-image response, or after an empty one, do nothing.
                if (topNews != null && topNews.size() > 0) {
                    Navigator.openOuterLink(activity, topNews.get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    public final void loadData() {
        // The newest list is always requested; the other four requests go out only on the top tab,
        // and the carousel request reuses the list's pageSize and pageNumber.
        newsRequester.loadNewestNews(this, tab.getID(), pageSize, pageNumber);
        if (isTopTab) {
            newsRequester.loadChannelNewsPage(this, "4034181465636864", pageSize, pageNumber);
            newsRequester.loadChannelNews(this, "4034163217793024");
            newsRequester.loadFlashList(this, "", "", topSize, topPage);

            // Restarting the loop makes a pull to refresh also reload the quote right away and
            // resets its six-second delay.
            if (quoteRefreshHandler!=null) {
                quoteRefreshHandler.removeCallbacksAndMessages(null);
                scheduleQuoteRefresh();
            }

        }
    }

    public void loadMore() {
        if (!hasMore) {
            ToastUtil.showToast(activity,activity.getString(R.string.nomore),Toast.LENGTH_SHORT);
            return;
        }
        // Skipped while a refresh or an earlier page is loading; the callbacks turn the spinner
        // off, which lets the next page through.
        if (swipeRefresh != null &&!swipeRefresh.isRefreshing()) {
            // The page number is raised before the request, and onFailure lowers it again if the
            // request fails.
            pageNumber++;
            swipeRefresh.setRefreshing(true);
            newsRequester.loadNewestNews(this, tab.getID(), pageSize, pageNumber);
        }

    }

    /**
     * One holder per carousel page, built by the creator in setupBanner; createView inflates the
     * page and UpdateUI fills it from a NewsModel.
     */
    public class BannerItemViewHolder implements Holder<NewsModel> {
        public TextView title;
        public RoundedImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_header_looper, null);
            image = (RoundedImageView) view.findViewById(R.id.iv_home_looper);
            title = (TextView) view.findViewById(R.id.tv_home_looper);
            return view;

        }

        @Override
        public void UpdateUI(Context context, int position, NewsModel data) {
            if (data == null) {
                return;
            }
            try {
                // An empty headline leaves whatever text the view already holds.
                if (!TextUtils.isEmpty(data.getHeadline())) {
                    title.setText(data.getHeadline());
                }
                // The carousel address of the image is used, not its main one; no image object
                // shows the placeholder.
                if (data.getImage() != null) {
                    ImageLoader2.loadBannerImage(data.getNewsName(), data.getImage().getCarouselUrl(), context, image, R.mipmap.bg_holder);
                } else {
                    image.setImageResource(R.mipmap.bg_holder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void setIndicators(int[] indicatorDrawables) {
        // Dots are rebuilt from scratch on every call, one per channelNews entry.
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        this.indicatorDrawables = indicatorDrawables;
        if (channelNews == null) {
            return;
        }
        for (int i = 0; i < channelNews.size(); i++) {
            ImageView indicatorView = new ImageView(activity);
            indicatorView.setPadding(12, 0, 12, 0);
            // Example: with 5 entries the first dot gets indicatorDrawables[1] and the other four
            // get indicatorDrawables[0].
            if (indicatorViews.isEmpty()) {
                indicatorView.setImageResource(indicatorDrawables[1]);
            } else {
                indicatorView.setImageResource(indicatorDrawables[0]);
            }
            indicatorViews.add(indicatorView);
            indicatorLayout.addView(indicatorView);
        }
        // The listener is given the same dot views and both drawables so it can swap the marked
        // dot as pages change.
        banner.setOnPageChangeListener(new CBPageChangeListener(indicatorViews, indicatorDrawables));
    }

    public final void startBannerLoop() {
        // Auto turning runs only with at least two pages, one page every 3000 ms; a single page
        // stays still.
        if (banner != null && channelNews != null && channelNews.size() > 1) {
            banner.startTurning(3000);
        }
    }

    public final void stopBannerLoop() {
        if (banner != null && channelNews != null && channelNews.size() > 1) {
            banner.stopTurning();
        }
    }

    /**
     * The position indexes channelNews directly; newsType 10 opens the detail page, 13 an outer
     * link, and other types ignore the click.
     */
    public OnItemClickListener bannerClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int i) {
            NewsModel model = channelNews.get(i);
            if (model.getNewsType() == 10) {//原创
                Navigator.openNewsDetail(activity, model);
            } else if (model.getNewsType() == 13) { //外链
                Navigator.openOuterLink(activity, model);
            }
        }
    };
    /**
     * Handed to the banner in setupBanner; every callback is empty.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Runs after each non-empty carousel response: pages are built from channelNews first, then
     * turning starts, then the dots are rebuilt.
     */
    public final void setupBanner() {
        try {
            banner.setPages(new CBViewHolderCreator<BannerItemViewHolder>() {
                @Override
                public BannerItemViewHolder createHolder() {
                    return new BannerItemViewHolder();
                }
            }, channelNews)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).
                    setOnPageChangeListener(pageChangeListener).setOnItemClickListener(bannerClickListener);
            startBannerLoop();
            setIndicators(new int[]{R.drawable.cbn_looper_banner_indicator_un_index, R.drawable.cbn_looper_banner_indicator_index});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Non-top tabs have no banner, and an empty carousel never started turning, so both return
        // early.
        if (banner == null || channelNews == null || channelNews.size() == 0) return;
        if (banner.isTurning()) {
            stopBannerLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner == null || channelNews == null || channelNews.size() == 0) return;
        if (!banner.isTurning()) {
            startBannerLoop();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing queued ticks and nulling the field stops the quote loop, since
        // scheduleQuoteRefresh posts only while the handler is set.
        if (quoteRefreshHandler!=null) {
            quoteRefreshHandler.removeCallbacksAndMessages(null);
            quoteRefreshHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before setRootView, while banner is still null; the guard also covers
        // non-top tabs and an empty carousel.
        if (banner == null || channelNews == null || channelNews.size() == 0) return;
        // The else branch runs only when the fragment is hidden, so a loop that is already running
        // on a visible tab keeps going.
        if (isVisibleToUser && !banner.isTurning()) {
            startBannerLoop();
        } else if (!isVisibleToUser) {
            stopBannerLoop();
        }
    }

}
