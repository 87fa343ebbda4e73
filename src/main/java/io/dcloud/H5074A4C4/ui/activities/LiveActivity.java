/*
 * Shows one broadcast, live or recorded. onCreate reads liveName from the intent, builds the
 * player, the share button and a three-page tab pager (details, stocks, recommended), then asks
 * LiveApi2 for the broadcast detail. onSuccess handles that detail reply by starting playback,
 * filling the header texts and pages, keeping the broadcast's stock list in liveStocks and
 * requesting quotes. A reply tagged TAG_GET_LIVE_DETAIL_STOCK is then joined with liveStocks by
 * code to fill the stocks page. Back key, configuration changes, pause, resume and destroy are all
 * passed on to the player helper.
 */
package io.dcloud.H5074A4C4.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.Navigator;
import app.flash.adapter.LiveListAdapter;
import app.flash.adapter.StocksAdapter;
import app.flash.adapter.ViewPagerAdapter;
import app.news.api.LiveApi2;
import app.widget.ColorDividerDecoration;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telrazo.cbnplayer.player.CBNMainPlayer;
import com.telrazo.cbnplayer.player.CbnPlayerController;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.LiveModel;
import io.dcloud.H5074A4C4.models.StockReport;
import io.dcloud.H5074A4C4.models.StockRoot;
import io.dcloud.H5074A4C4.models.Stocks;
import io.dcloud.H5074A4C4.utils.CBNPlayerHelper;
import io.dcloud.H5074A4C4.utils.DateUtils;
import io.dcloud.H5074A4C4.utils.ScreenUtil;
import io.dcloud.H5074A4C4.utils.ShareDialog;
import io.dcloud.H5074A4C4.widgets.CBNJustifyTextView;
import io.dcloud.H5074A4C4.widgets.IntroView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播页
 */
public class LiveActivity extends BaseActivity {

    /**
     * Created in createStockView and filled only when a quote reply passes the error-code check in
     * onSuccess.
     */
    public StocksAdapter stockAdapter;
    public LiveListAdapter recommendAdapter;
    /**
     * Set by createDescribeView, which onCreate calls before the detail request, so it exists when
     * onSuccess writes the body into it.
     */
    public IntroView introView;

    public CBNMainPlayer player;
    /**
     * Top bar inside the player view; its right padding is set to the share button's measured
     * width once layout has run.
     */
    public LinearLayout layoutTop;
    public View rightButton;

    public TextView statusText, dateText;
    public CBNJustifyTextView titleText, describeText;

    /**
     * Controller and helper are both built in onCreate, and every lifecycle and back-key method
     * here dereferences playerHelper, so they rely on onCreate having run.
     */
    public CbnPlayerController playerLayoutHelper;
    public CBNPlayerHelper playerHelper;
    public String thumbUrl;

    public LiveApi2 presenter;
    public long liveId = 0L;
    /**
     * Read from the intent's liveName extra; it keys the detail request and ends the share link.
     */
    public String liveName = "";

    public ShareDialog shareDialog;
    /**
     * The share link is this base plus liveName.
     */
    public String  shareBaseUrl = "https://www.news-portal.example/live_detail/";
    /**
     * Title and summary stay "Live" until the detail reply replaces them, so sharing before that
     * reply uses these defaults.
     */
    public String  liveTitle = "Live";
    public String  liveSummary = "Live";

    /**
     * Replaced by the stocks from the detail reply; the quote branch of onSuccess reads it only to
     * look up display names by code.
     */
    public List<LiveModel.StocksBean> liveStocks =  new ArrayList<>();

    @Override
    public View getTitleBar() {
        return null;
    }

    @Override
    public void onBackPressed() {
        //播放器处理了返回键则不退出页面
        if (playerHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation and other configuration changes go to the player helper after the default
        // handling.
        playerHelper.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        setLightStatusBar(false);
        setStatusBarColor(this, Color.parseColor("#000000"));

        presenter = new LiveApi2();

        if (getIntent() != null) {
            // getLongExtra falls back to 0, and getStringExtra gives null when the extra is
            // absent.
            liveId = getIntent().getLongExtra("liveId", 0);
            liveName = getIntent().getStringExtra("liveName");
        }

       shareDialog =   new ShareDialog(LiveActivity.this);
        player = findViewById(R.id.player_live);
        layoutTop = player.findViewById(R.id.layout_top);

        // The controller is bound to the player view with its feature flag off, and the helper
        // combines both; adjustPlayerSize then sets a 16:9 box before anything plays.
        playerLayoutHelper = new CbnPlayerController(this,player);
        playerLayoutHelper.setFeatureEnabled(false);
        playerHelper = new CBNPlayerHelper(this, player, playerLayoutHelper);
        adjustPlayerSize();
        playerHelper.hideTitleAndBack();

        View leftButton = findViewById(R.id.imgBtn_titlebar_custom_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightButton = findViewById(R.id.imgBtn_titlebar_custom_right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(shareDialog != null) {
                  try{
                     // The dialog is set up with the link, title and summary and then its bottom
                     // sheet is shown; any exception is printed and the tap does nothing more.
                     shareDialog.show(ShareDialog.MODE_ALTERNATE,shareBaseUrl + liveName, liveTitle, liveSummary);
                     shareDialog.getBottomSheet().show();
                   }catch(Exception e){
                      e.printStackTrace();
                   }
                }
            }
        });
        statusText = findViewById(R.id.tv_live_status);
        titleText = findViewById(R.id.tv_live_title);
        dateText = findViewById(R.id.tv_live_date);
        describeText = findViewById(R.id.tv_live_describe);

        final TabLayout tabLayout = findViewById(R.id.tb_live_act);
        // TabLayout.setupWithViewPager rebuilds the tab list from the pager adapter, so these
        // manually added tabs are replaced; the loop below then gives whatever tabs remain a
        // custom view by index.
        tabLayout.addTab(tabLayout.newTab().setText("Details").setTag("Details"));
        tabLayout.addTab(tabLayout.newTab().setText("Stocks").setTag("Stocks"));
        tabLayout.addTab(tabLayout.newTab().setText("Recommended").setTag("Recommended"));

        // Page order must match createTabView's labels: 0 details, 1 stocks, 2 recommended.
        List<View> viewList = new ArrayList<>();
        viewList.add(createDescribeView());
        viewList.add(createStockView());
        viewList.add(createListView());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewList);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_live_detail);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        //设置自定义tab视图
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        // The reply arrives in onSuccess with tag TAG_GET_LIVE_DETAIL_INFO.
        presenter.getLiveDetail(this,liveName);

        // The button's width is only known after layout, so this listener waits for the first
        // layout pass and removes itself at once to run only one time.
        rightButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rightButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int actualWidth = rightButton.getWidth();
                layoutTop.setPadding(0, 0, actualWidth, 0);
            }
        });

    }

    @Override
    public void onDestroy() {
        // The player is released before the activity's own teardown.
        playerHelper.destroyPlayer();
        super.onDestroy();

    }


    @Override
    public void onPause() {
        super.onPause();
        playerHelper.onHostPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerHelper.onHostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Positions 0 to 2 get their label; any other position keeps the text from the layout file.
     */
    public View createTabView(int pos) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_live_tab_item, null);
        TextView mTvTabName = (TextView) view.findViewById(R.id.tv_item_tab_name);
        if (pos == 0) {
            mTvTabName.setText("Details");
        } else if (pos == 1) {
            mTvTabName.setText("Stocks");
        } else if (pos == 2) {
            mTvTabName.setText("Recommended");
        }
        return view;
    }

    /**
     * LIVE详情
     */
    public final View createDescribeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_live_page_describe, null, false);
        introView = view.findViewById(R.id.intro_view);
        return view;
    }

    /**
     * 推荐直播
     */
    public final View createListView() {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_live_list, null, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_live_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this, 3, R.color.gray_ededed, 0, 0));
        recommendAdapter = new LiveListAdapter();
        mRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnLiveClickListener(new LiveListAdapter.OnLiveClickListener() {
            @Override
            public void onLiveClick(View itemView, int position, LiveModel.LiveInfoBean live) {
                // A recommended broadcast's id and name are handed to Navigator.openLive.
                Navigator.openLive(LiveActivity.this, live.getLiveID(), live.getLiveName());
            }
        });
        return view;
    }

    /**
     * 关联股票
     */
    public final View createStockView() {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_live_page_stock, null, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_live_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stockAdapter = new StocksAdapter();
        mRecyclerView.setAdapter(stockAdapter);
        stockAdapter.setOnStockClickListener(new StocksAdapter.OnStockClickListener() {

            @Override
            public void onStockClick(View itemView, int position, Object itemData) {
                // The adapter is filled only with Stocks objects in onSuccess, which this cast
                // relies on; the stock code is appended to the star50 URL for the web view
                // activity.
                Stocks stockData = (Stocks) itemData;
                Intent intent = new Intent(LiveActivity.this, StarStocksLinkedOpenActivity.class);
                intent.putExtra("webUrl", "https://www.news-portal.example/star50/" + stockData.getSecucode());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public <T> void onSuccess(T data, String tag) {
        // Replies that arrive after the activity is gone are dropped.
        if (!this.isActivityAlive()) return;
        if ("TAG_GET_LIVE_DETAIL_INFO".equals(tag)) {
            try {
                // The reply is expected as a JSON string; a failed cast or parse, or any later
                // exception, is printed and stops the remaining updates, so later views keep their
                // earlier state.
                LiveModel.LiveInfoBean liveDetailResponse = new Gson().fromJson((String) data, LiveModel.LiveInfoBean.class);
                this.liveTitle = liveDetailResponse.getTitle();
                this.liveSummary = liveDetailResponse.getSummary();

                //视频流地址:直播/回放
                String thumb = liveDetailResponse.getThumb();
                thumbUrl = thumb;
                String liveUrl = "";
                int type = liveDetailResponse.getState();
                // State 1 plays liveUrl as a live stream and state 2 plays recordUrl as non-live;
                // any other state passes an empty URL with the non-live flag, yet
                // startVideoWithOptions is still called.
                if (liveDetailResponse.getState() == 1) {
                    //直播
                    liveUrl = liveDetailResponse.getLiveUrl();
                    playerHelper.setUpVideo(this.liveTitle, liveUrl, thumbUrl, true);
                } else {
                    if (liveDetailResponse.getState() == 2) {
                        //点播
                        liveUrl = liveDetailResponse.getRecordUrl();
                    }
                    playerHelper.setUpVideo(this.liveTitle, liveUrl, thumbUrl, false);
                }
                playerHelper.startVideoWithOptions();

                //直播状态
                statusText.setVisibility(View.VISIBLE);
                // Label and dot follow the same states: 1 gives LIVE with red, 2 gives PASS with
                // grey, anything else UPCOMING with green.
                if (liveDetailResponse.getState() == 1) {
                    statusText.setText("LIVE");
                    Drawable drawable = this.context.getResources().getDrawable(R.drawable.circle_point_red);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else if (liveDetailResponse.getState() == 2) {
                    statusText.setText("PASS");
                    Drawable drawable = this.context.getResources().getDrawable(R.drawable.circle_point_grey);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    statusText.setText("UPCOMING");
                    Drawable drawable = this.context.getResources().getDrawable(R.drawable.circle_point_green);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                titleText.setText(liveDetailResponse.getTitle());

                dateText.setVisibility(View.VISIBLE);
                long time = liveDetailResponse.getLiveTime();
                // A liveTime of 0 counts as unknown and clears the date text instead of formatting
                // it.
                if (time != 0) {
                    dateText.setText(DateUtils.formatEnglishDateTime(time));
                } else {
                    dateText.setText("");
                }
                describeText.setText(liveDetailResponse.getSummary());
                introView.setIntroData(liveDetailResponse.getBody());
                // liveStocks is set before the quote request goes out, because the quote branch
                // below reads it for names.
                liveStocks = liveDetailResponse.getStocks();
                presenter.getLiveStocks(liveDetailResponse.getStocks(),this);

                // Filled last, so an exception in any earlier step leaves the recommended list
                // empty.
                recommendAdapter.setLives(liveDetailResponse.getRecommends());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("TAG_GET_LIVE_DETAIL_STOCK".equals(tag)) {
              StockRoot   stockRoot = new Gson().fromJson((String) data, StockRoot.class);
              // Error codes 0 and 1004 are both accepted as success; a null result or any other
              // code leaves the stocks page unchanged.
              if((stockRoot != null && stockRoot.getError() == 0) || (stockRoot != null && stockRoot.getError() == 1004)) {
                  //请求成功
                  List<StockReport> secuList = stockRoot.getSecu();
                  List<Stocks> list = new ArrayList<>();
                  //取name
                  for (StockReport item : secuList) {
                      String name = "";
                      for (int i = 0; i < liveStocks.size(); i++) {
                          if (item.getCode().equals(liveStocks.get(i).getCode())) {
                              name = liveStocks.get(i).getName();
                          }
                      }
                      Stocks stocks = new Stocks();
                      stocks.setSecucode(item.getCode());
                      stocks.setStockname(name);
                      stocks.setUpDown(item.getUpDown());
                      stocks.setUpDownPer(item.getUpDownPer());
                      stocks.setClose(item.getClose());
                      list.add(stocks);
                  }
                  // The adapter's rows are replaced with the rows built here, in the same order as
                  // the quote list.
                  stockAdapter.setStocks(list);
              }
        }
    }

    @Override
    public <T> void onFailure(T data, String tag) {
        // Failures are ignored; the page keeps its default texts and empty lists.
        if (!this.isActivityAlive()) return;
    }

    public final void adjustPlayerSize() {
        try {
            int width = ScreenUtil.getScreenWidth(getResources());
            // The cast requires the player to sit in a FrameLayout; any exception is printed and
            // the player keeps its size.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) player.getLayoutParams();
            lp.width = width;
            // Integer math: a 1080-pixel screen gives 1080 * 9 / 16 = 607 pixels high.
            lp.height = width * 9 / 16;
            player.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
