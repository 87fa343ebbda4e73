/*
 * A news search screen. The search type, default or special, comes from the arguments and is
 * passed to the search request and the item holders; it also decides where a tapped result leads.
 * Enter, the search key or pull-to-refresh restarts paging at page 1 and calls searchNews.
 * Scrolling to the last item requests the next page. onSuccess under TAG_GET_ART_SEARCH clears the
 * list on page 1 and adds a header row, appends the parsed results and advances pageIndex after a
 * non-empty page. The UI switches between input mode, with the text field and close button, and
 * results mode, with the list and search button.
 */
package app.flashlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.BackHandler;
import app.common.AppPreferences;
import app.common.Navigator;
import app.news.api.ArticleApiImpl;
import app.widget.ColorDividerDecoration;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.models.SearchBaseModel;
import io.dcloud.H5074A4C4.models.SearchHeaderModel;
import io.dcloud.H5074A4C4.models.SearchModel;
import io.dcloud.H5074A4C4.ui.activities.DetailsActivity;
import io.dcloud.H5074A4C4.utils.EventReporter;
import io.dcloud.H5074A4C4.utils.LogUtil;
import io.dcloud.H5074A4C4.utils.UiUtils;
import io.dcloud.H5074A4C4.widgets.myrecyclerview.CustomRecycleAdapter;
import io.dcloud.H5074A4C4.widgets.myrecyclerview.CustomViewHolder;

import news.parser.SearchResultParser;

import search.adapter.SearchItemHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * handleBack, required by BackHandler, always finishes the host activity. Item taps arrive through
 * onItemClick from the adapter.
 */
public class SearchFragment extends BaseFragment implements BackHandler, CustomRecycleAdapter.OnItemClickListener {

    public ImageView backButton;
    public ImageView closeButton;
    public ImageView searchButton;
    public EditText searchInput;
    public LinearLayout resultsLayout;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CustomRecycleAdapter adapter;

    public ArticleApiImpl requester;

    /**
     * Holds one SearchHeaderModel row followed by SearchModel rows. The adapter is built around
     * this same instance.
     */
    public List<SearchBaseModel> searchResults;

    /**
     * Set when a page comes back empty. It turns load-more into a toast until a new search or
     * refresh clears it.
     */
    public boolean noMoreData;
    /**
     * The next page to request, starting at 1.
     */
    public int pageIndex = 1;
    public int pageSize = 20;

    /**
     * The type is stored under PARAM_KEY and read back in onCreate.
     */
    public static SearchFragment newInstance(int type) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("PARAM_KEY", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);
        // The host title bar is hidden only when the host is a DetailsActivity.
        if (getActivity() instanceof DetailsActivity)
            ((DetailsActivity) getActivity()).hideTitleBar();
        // Must exist before setupListeners, which builds the adapter on this list.
        searchResults = new ArrayList<>();
        backButton = rootView.findViewById(R.id.imv_frag_bar_back);
        closeButton = rootView.findViewById(R.id.imv_frag_bar_close);
        searchButton = rootView.findViewById(R.id.imv_frag_bar_search);
        searchInput = rootView.findViewById(R.id.et_frag_search);
        resultsLayout = rootView.findViewById(R.id.ll_swp_widget_swp_refresh);
        refreshLayout = rootView.findViewById(R.id.swp_widget_swp_refresh_rly);
        recyclerView = rootView.findViewById(R.id.rly_widget_swp_refresh_rly);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // setupListeners creates the adapter, so it must run before setAdapter and
        // setClickListener; otherwise adapter is still null here.
        setupListeners();
        recyclerView.setAdapter(adapter);

        adapter.setClickListener(this);

        ColorDividerDecoration decoration = new ColorDividerDecoration(activity, 3, R.color.gray_ededed, 0, 0);
        decoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(decoration);

        // The screen opens in input mode, with results hidden and the text field shown.
        resultsLayout.setVisibility(View.GONE);
        searchInput.setVisibility(View.VISIBLE);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter, Search or D-pad centre acts, so one press runs one
                // search. Returning true consumes it, and other keys go to the field as normal.
                if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    if (searchInput != null && !TextUtils.isEmpty(searchInput.getText()) && !TextUtils.isEmpty(searchInput.getText().toString())) {
                        // Resetting to page 1 makes onSuccess replace the old results with the new
                        // keyword's results.
                        pageIndex = 1;
                        noMoreData = false;
                        EventReporter.trackSearch(searchInput.getText().toString());
                        requestSearch();
                    } else {
                        // An empty keyword stops any refresh spinner and shows a toast instead of
                        // searching.
                        refreshLayout.setRefreshing(false);
                        UiUtils.showToast(getContext(), "please type keyword.", false);
                    }
                    try {
                        // The keyboard is hidden whether or not a search ran. Failures here are
                        // only logged.
                        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error("测试TAG", e);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // All three buttons go through the fast-click filter in onClick before reaching
        // onViewClicked.
        bindClick(closeButton, this);
        bindClick(searchButton, this);
        bindClick(backButton, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // searchType stays TYPE_DEFAULT when the fragment has no arguments.
            searchType = bundle.getInt("PARAM_KEY", TYPE_DEFAULT);
        }
        repository = AppPreferences.getInstance(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imv_frag_bar_back:
                handleBack();
                break;
            // Returns to input mode with cleared text, keeping the current results for the close
            // button.
            case R.id.imv_frag_bar_search:
                searchInput.setText("");
                closeButton.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
                resultsLayout.setVisibility(View.GONE);
                searchInput.setVisibility(View.VISIBLE);
                break;
            // Close goes back to results mode when any results exist. Otherwise it leaves the
            // screen, so closing before any search finishes the activity.
            case R.id.imv_frag_bar_close:
                if (searchResults != null && searchResults.size() > 0) {
                    resultsLayout.setVisibility(View.VISIBLE);
                    searchInput.setText("");
                    searchInput.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                } else {
                    handleBack();
                }
                break;
        }
    }

    public final void setupListeners() {
        // A pull repeats the current keyword from page 1. With an empty field, it just stops the
        // spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (searchInput != null && !TextUtils.isEmpty(searchInput.getText()) && !TextUtils.isEmpty(searchInput.getText().toString())) {
                    pageIndex = 1;
                    noMoreData = false;
                    requestSearch();
                } else {
                    refreshLayout.setRefreshing(false);
                    UiUtils.showToast(getContext(), "please type keyword before searching", false);
                }
            }
        });
        // load the next page once the last item has been reached
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Runs on each scroll-state change. For example, with a header plus 20 results, the
            // count is 21, so seeing index 20 triggers loadMore, or a toast once noMoreData is
            // set.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (totalItemCount == 0) {
                    return;
                }
                if (lastVisibleItem >= totalItemCount - 1) {

                    if (noMoreData) {
                        UiUtils.showToast(getActivity(), R.string.no_more_data, false);
                        return;
                    }
                    loadMore();
                }
            }
        });

        // searchResults is the list set up in setRootView; onSuccess fills this same list, so
        // notifyDataSetChanged shows it.
        adapter = new CustomRecycleAdapter<SearchBaseModel>(getActivity(), searchResults, -1) {

            @Override
            public void onBindItem(CustomViewHolder holder, int position, SearchBaseModel model) {

            }

            @Override
            public CustomViewHolder createViewHolder(Context context, View view) {
                // Each holder receives searchType, so rows can differ by search type.
                return new SearchItemHolder(context, view, searchType);
            }

            @Override
            public int getItemLayoutId(SearchBaseModel model) {
                if (model instanceof SearchHeaderModel) {
                    return R.layout.widget_art_search_rep_item_header;
                } else {
                    return R.layout.item_news;
                }
            }
        };
    }

    /**
     * The refresh spinner also marks a request in flight. While it shows, further load-more calls
     * are ignored, and onSuccess or onFailure turns it off.
     */
    public void loadMore() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                return;
            }
            refreshLayout.setRefreshing(true);
            try {
                requestSearch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void requestSearch() {
        // The requester is created lazily on the first search.
        if (requester == null) {
            requester = new ArticleApiImpl();
        }
        // pageIndex is read when the call is made; onSuccess increments it only after a non-empty
        // page.
        requester.searchNews(this, searchInput.getText().toString(), 5, 0, 2, pageSize, pageIndex, searchType);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are dropped when they come too fast or when getNetworkType returns -1.
        if (UiUtils.isFastClick()) {
            return;
        }
        int networkType = UiUtils.getNetworkType(getActivity());

        if (-1 == networkType) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.iv_news_cover:
            case R.id.ll_news_content:
            case R.id.ll_w_list_item_art_search_item:
                // The bounds and type checks skip the header row and any position outside the
                // current list.
                if (searchResults != null && position >= 0 && position < searchResults.size() && searchResults.get(position) instanceof SearchModel) {
                    SearchModel searchModel = (SearchModel) searchResults.get(position);
                    // Special-type searches open the live view by id and name. Other types copy
                    // the result into a NewsModel for navigation.
                    if (searchType == TYPE_SPECIAL) {
                        Navigator.openLive(activity, searchModel.getNewsID(), searchModel.getNewsName());
                    } else {
                        NewsModel newsModel = new NewsModel();
                        newsModel.setBody(searchModel.getBody());
                        newsModel.setNewsID(searchModel.getNewsID());
                        newsModel.setNewsName(searchModel.getNewsName());
                        newsModel.setNewsType(searchModel.getNewsType());
                        newsModel.setEntityNews(searchModel.getEntityNews());
                        newsModel.setOuterUrl(searchModel.getOuterUrl());
                        newsModel.setHeadline(searchModel.getHeadline());
                        newsModel.setSummary(searchModel.getSummary());
                        NewsModel.ImageBean image = new NewsModel.ImageBean();

                        image.setUrl(searchModel.getImg_url());
                        image.setCardSmallUrl(searchModel.getImg_CardSmallUrl());
                        image.setCardUrl(searchModel.getImg_cardUrl());
                        image.setCarouselUrl(searchModel.getImg_CarouselUrl());
                        image.setSmallUrl(searchModel.getImg_SmallUrl());
                        newsModel.setImage(image);
                        newsModel.setCustomImg(searchModel.getCustomImg());

                        newsModel.setTime(searchModel.getTime());
                        newsModel.setSource(searchModel.getSource());
                        newsModel.setAuthor(searchModel.getAuthor());
                        newsModel.setColumns(searchModel.getColumns());
                        newsModel.setColumnistList(searchModel.getColumnistList());
                        newsModel.setKeywords(searchModel.getKeywords());
                        // The thumbnail reuses the card image URL.
                        newsModel.setThumb(searchModel.getImg_cardUrl());

                        // Type 10 opens the detail page and type 13 the outer link. Any other type
                        // leads nowhere.
                        if (newsModel.getNewsType() == 10) {
                            Navigator.openNewsDetail(getContext(), newsModel);
                        } else if (newsModel.getNewsType() == 13) {
                            Navigator.openOuterLink(getContext(), newsModel);
                        }
                    }
                }
                break;
        }

    }

    public static int TYPE_DEFAULT = 1;
    public static int TYPE_SPECIAL = 2;
    public int searchType = TYPE_DEFAULT;

    @Override
    public boolean handleBack() {
        getActivity().finish();
        return true;
    }

    @Override
    public <T> void onSuccess(T data, String event_code) {
        // Results that arrive after the fragment has detached are dropped.
        if (!isActive()) {
            return;
        }
        if (event_code.equals("TAG_GET_ART_SEARCH") && data instanceof JSONArray) {
            JSONArray jsonObject = (JSONArray) data;
            try {
                if (searchResults == null) {
                    searchResults = new ArrayList<>();
                }
                // A first page replaces earlier results, and exactly one header row is added per
                // new search. The header quotes the keyword, or shows blank quotes when the field
                // is empty.
                if (pageIndex == 1 && searchResults.size() > 0) {
                    searchResults.clear();
                }
                if (pageIndex == 1) {
                    if (searchInput != null && !TextUtils.isEmpty(searchInput.getText()) && !TextUtils.isEmpty(searchInput.getText().toString())) {
                        SearchHeaderModel searchHeaderModel = new SearchHeaderModel();
                        searchHeaderModel.setSearchInput("Results for \"" + searchInput.getText().toString() + "\"");

                        searchResults.add(searchHeaderModel);
                    } else {
                        SearchHeaderModel searchHeaderModel = new SearchHeaderModel();
                        searchHeaderModel.setSearchInput("Results for \"  \"");

                        searchResults.add(searchHeaderModel);
                    }
                }
                List<SearchModel> tempList = SearchResultParser.parseSearchModels(jsonObject);
                // For example, page 1 with 20 items gives 21 rows and pageIndex 2. An empty page 2
                // then sets noMoreData and leaves pageIndex at 2, with no toast because the toast
                // is shown only on page 1.
                if (tempList != null && tempList.size() > 0) {
                    noMoreData = false;
                    for (SearchModel model : tempList) {
                        searchResults.add(model);
                    }
                    pageIndex++;
                } else {
                    noMoreData = true;
                    if (pageIndex == 1) {
                        UiUtils.showToast(getContext(), getString(R.string.no_search_data), false);
                    }
                }
                // After any page-1 reply the list holds at least the header, so this switches to
                // results mode and stops the spinner.
                if (searchResults.size() > 0) {
                    refreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    resultsLayout.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                    searchInput.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("测试TAG", e);
            }
        }
    }

    @Override
    public <T> void onFailure(T data, String event_code) {
        if (!isActive()) {
            return;
        }
        // Stopping the spinner lets loadMore try again. pageIndex and the results are left as they
        // were.
        if (event_code.equals("TAG_GET_ART_SEARCH")) {
            refreshLayout.setRefreshing(false);
        }
    }
}
