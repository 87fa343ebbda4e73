/*
 * A home screen with news category tabs. On the first view creation, setRootView loads the tab
 * models, adds one tab per model and attaches a pager that builds a HomeFragment2 for each tab. It
 * then requests the app bar background pictures. The reply comes back through onSuccess under
 * TAG_GET_BAR_PICTURE and is parsed into OpenPicBean. One of its four picture URLs is chosen by
 * the ratio of an 88dp bar to the screen width and loaded with Glide. A failed parse or a missing
 * bean resets the bar to white. Selecting a tab reports analytics and moves the pager.
 */
package app.flashlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.common.Navigator;
import app.flash.adapter.TabAdapter;
import app.news.api.ArticleApiImpl;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.models.OpenPicBean;
import io.dcloud.H5074A4C4.models.TabModel;
import io.dcloud.H5074A4C4.utils.EventReporter;
import io.dcloud.H5074A4C4.utils.LogUtil;
import io.dcloud.H5074A4C4.utils.ScreenUtil;
import io.dcloud.H5074A4C4.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页页面 Fragment 实现
 */

public class HomeFragment extends BaseFragment {

    /**
     * Set to the host activity in setRootView, and used for navigation and Glide loads.
     */
    public Context context;
    public View searchIcon;
    public LinearLayoutManager layoutManager;

    /**
     * loadTabs replaces this list. The pager adapter reads it on every call, so count and titles
     * follow the current list.
     */
    public List<TabModel> tabs = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabAdapter tabAdapter;
    public AppBarLayout appBar;
    public ArticleApiImpl requester;

    /**
     * Reacts only to the search icon id, and opens search with the default search type.
     */
    public View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_main_search) {
                Navigator.openNewsSearch(context, SearchFragment.TYPE_DEFAULT);
            }
        }
    };

    /**
     * Each selection, whether from a tap or from a pager swipe through setupWithViewPager, is
     * reported first and then moves the pager to the same position.
     */
    public final void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.info("切换到第" + tab.getPosition());
                trackTab(tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Assumes the controller returns at least one tab, since get(0) on an empty list throws
     * IndexOutOfBoundsException. The first model is marked selected.
     */
    public final void loadTabs() {
        tabs = AppController.getInstance().getNewsTabs();
        tabs.get(0).setSelected(true);
    }

    /**
     * Must run after loadTabs, because the loop reads tabs.
     */
    public final void bindViews(View rootView) {
        appBar = rootView.findViewById(R.id.app_bar_layout);
        searchIcon = rootView.findViewById(R.id.iv_main_search);
        searchIcon.setOnClickListener(searchClickListener);
        tabLayout = rootView.findViewById(R.id.tablayout_main);
        viewPager = rootView.findViewById(R.id.viewpager_main);
        TabLayout.Tab tab;
        TabModel model;
        // 初始化导航栏
        for (int i = 0; i < tabs.size(); i++) {
            model = tabs.get(i);
            // 添加一个tab到这个布局中，设置tab名
            tab = tabLayout.newTab().setText(model.getTitle()).setTag(model);
            tabLayout.addTab(tab);
        }

        // 设置tab布局的选择监听
        setupTabListener();
        // setupWithViewPager ties tab selection to the pager and takes tab titles from
        // getPageTitle(position).
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    public class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        /**
         * Each position builds a HomeFragment2 from that position's tab model.
         * FragmentPagerAdapter calls this only when it has no fragment cached for the position.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return HomeFragment2.newInstance(tabs.get(position));
            } else {
                return HomeFragment2.newInstance(tabs.get(position));
            }
        }
    }

    /**
     * Fallback used whenever no picture can be applied.
     */
    public final void resetBackground() {
        try {
            if (appBar != null) {
                appBar.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);
        // activity was cached in BaseFragment.onCreate, which runs before the view is inflated, so
        // it is already set here.
        context = activity;
        requester = new ArticleApiImpl();
        // The order matters. Tabs must exist before bindViews reads them, and appBar is bound
        // before the picture request is sent.
        loadTabs();
        bindViews(rootView);
        requestBarPicture();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_index;
    }

    /**
     * Caches on disk but skips the memory cache. When ready, the drawable becomes the app bar
     * background. Only exceptions thrown while starting the load are caught here.
     */
    public final void loadBackground(String url) {
        try {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            if (appBar != null) {
                                appBar.setBackground(resource);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            resetBackground();
        }
    }

    /**
     * Position 0 is always reported under the fixed id "home". Other positions use the ID and
     * title of the tab at that index in the controller's list.
     */
    public final void trackTab(int position) {
        if (position == 0) {
            EventReporter.trackCategory("home", "Home");
        } else {
            TabModel tabModel = (TabModel) AppController.getInstance().getNewsTabs().get(position);
            EventReporter.trackCategory("" + tabModel.getID(), tabModel.getTitle());
        }
    }

    public final void requestBarPicture() {
        // Passes this fragment as the callback, so the reply arrives in onSuccess or onFailure.
        requester.loadBarPictures(this);
    }

    @Override
    public <T> void onSuccess(T data, String event_code) {
        // The reply may arrive after the fragment has left the screen, so it is ignored then.
        if (!isActive()) {
            return;
        }
        if ("TAG_GET_BAR_PICTURE".equals(event_code)) {
            if (data instanceof String) {
                try {
                    OpenPicBean openPicBean = JSON.parseObject((String) data, OpenPicBean.class);
                    if (appBar != null && openPicBean != null) {
                        int height = 88;
                        // The ratio is the bar height in px over the screen width in px. Above
                        // 0.11 picks picture 1, (0.10, 0.11] picks 2, (0.08, 0.10] picks 3, and
                        // anything lower picks 4. For example, a 264-px bar on a 1080-px screen
                        // gives about 0.244 and picture 1, and on a 3000-px screen gives 0.088 and
                        // picture 3.
                        double ratio = UiUtils.dpToPx(context, height) * 1.0f / ScreenUtil.getScreenWidth(getResources());
                        if (ratio > 0.11) {
                            loadBackground(openPicBean.getNewAndroidPicture1());
                        } else if (ratio > 0.10 && ratio <= 0.11) {
                            loadBackground(openPicBean.getNewAndroidPicture2());
                        } else if (ratio > 0.08 && ratio <= 0.10) {
                            loadBackground(openPicBean.getNewAndroidPicture3());
                        } else {
                            loadBackground(openPicBean.getNewAndroidPicture4());
                        }
                    } else {
                        // With no bar or no bean, the white background is shown.
                        resetBackground();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resetBackground();
                }
            }
        }
    }

    @Override
    public <T> void onFailure(T data, String event_code) {
        isActive();
    }
}
