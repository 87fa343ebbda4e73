/*
 * Builds a live section whose tab row and swipeable pages both come from the controller's event
 * tab list. setRootView drives setup in a fixed order: it stores the activity as context, loads
 * the tab list, binds the views, adds one tab per model, attaches the tab listener and pager
 * adapter, and finally calls the empty onDataReady hook. The adapter reads the same tabs field for
 * count, titles and pages, so tab i and page i describe the same TabModel.
 */
package app.flashlist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.models.TabModel;
import io.dcloud.H5074A4C4.utils.LogUtil;
import app.common.Navigator;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveFragment extends BaseFragment {

    public View searchButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<TabModel> tabs = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Set from activity in setRootView before setupViews runs; the status bar lookup and the
     * search click both read it.
     */
    public Context hostContext;

    public static HomeLiveFragment newInstance() {
        HomeLiveFragment fragment = new HomeLiveFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_live;
    }

    public final void initTabs() {
        // Replaces the initial empty list with the controller's list, which must hold at least one
        // entry or get(0) throws IndexOutOfBoundsException.
        tabs = AppController.getInstance().getEventTabs();
        tabs.get(0).setSelected(true);
    }

    public final void setupViews(View view) {
        // 读取状态栏高度（结果未使用）
        int statusBarHeightId = hostContext.getResources().getIdentifier("status_bar_height",
                "dimen",
                "android");
        // getIdentifier returns 0 when the platform defines no such dimen, so the lookup runs only
        // for a positive id.
        if (statusBarHeightId > 0) {
            hostContext.getResources().getDimensionPixelSize(statusBarHeightId);
        }

        searchButton = view.findViewById(R.id.iv_main_search);
        searchButton.setOnClickListener(searchClickListener);

        tabLayout = view.findViewById(R.id.tablayout_main);
        viewPager = view.findViewById(R.id.viewpager_main);

        // Each tab carries its TabModel as tag and its title as text, in list order.
        for (int i = 0; i < tabs.size(); i++) {
            TabModel tempTab = tabs.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(tempTab.getTitle()).setTag(tempTab));
        }
        setupTabListener();
        viewPager.setAdapter(new LivePagerAdapter(getChildFragmentManager()));
        // setupWithViewPager links selection both ways and fills the tab row from the adapter's
        // getPageTitle, which reads the same tabs list.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);
        hostContext = activity;
        // Tabs must be loaded before setupViews, which iterates them and sizes the adapter from
        // them.
        initTabs();
        setupViews(rootView);
        onDataReady();
    }
    public final void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.info("切换到第" + tab.getPosition());
                onTabChanged(tab.getPosition());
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

    public final void onTabChanged(int position) {
    }

    public final void onDataReady() {
    }

    public class LivePagerAdapter extends FragmentPagerAdapter {

        public LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the outer field live, so reassigning tabs changes the page count the next time
            // the pager asks.
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its child FragmentManager holds no
            // fragment for that position, so each page is built once and then reused.
            return LiveTabFragment.newInstance(tabs.get(position));
        }
    }

    public View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_main_search) {
                Navigator.openNewsSearch(hostContext, SearchFragment.TYPE_SPECIAL);
            }
        }
    };
}
