/*
 * Hosts three LiveListFragment children titled LIVE, UPCOMING and PAST, each given a copy of this
 * tab model with child tab id 1, 0 or 2. The children are swapped with hide and show in the child
 * fragment manager. A child loads its first page through lazyLoad: from a lifecycle callback when
 * it is first added and resumed, or directly when it is shown again. A tab model with id 0 also
 * fetches up to five banner items into an auto-turning ConvenientBanner, whose turning starts and
 * stops with this fragment's lifecycle. Pull-to-refresh reloads the banner and the current child's
 * first page; onCreate must set tabModel before setRootView reads it.
 */
package app.flashlist;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.ContextCompat;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import app.common.Navigator;
import app.flash.adapter.LiveBannerViewHolder;
import app.news.api.LiveApi2;
import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.LiveModel;
import io.dcloud.H5074A4C4.models.TabModel;
import io.dcloud.H5074A4C4.ui.activities.LiveActivity;
import io.dcloud.H5074A4C4.utils.ScreenUtil;
import io.dcloud.H5074A4C4.widgets.CustomSwipeToRefresh;
import io.dcloud.H5074A4C4.widgets.LiveTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only banner responses come back here, under the tag TAG_GET_LIVE_BANNER; each child is the
 * callback for its own list requests.
 */
public class LiveTabFragment extends BaseFragment {

    public List<String> tabTitles = new ArrayList<>();
    public  List<BaseFragment> fragments;
    public  TabModel tabModel ;
    public LiveApi2 liveApi;
    /**
     * Index into fragments of the child on screen; -1 means none, so the first selectTab has
     * nothing to hide.
     */
    public int currentTab = -1;
    public FragmentManager childFragmentManager;
    public CustomSwipeToRefresh refreshLayout;
    /**
     * Holds at most five items, in the order the banner pages show them and the same positions
     * bannerClickListener indexes.
     */
    public List<LiveModel.LiveInfoBean> bannerList = new ArrayList<>();
    public ConvenientBanner banner;
    public LinearLayout indicatorLayout;

    public LiveTabFragment() {

    }

    public static LiveTabFragment newInstance(TabModel tabModel) {
        LiveTabFragment fragment = new LiveTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_PARAM1", tabModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_tab2;
    }

    @Override
    public void setRootView(View view) {
        super.setRootView(view);


        liveApi = new LiveApi2();
        View ll_container_banner = view.findViewById(R.id.ll_container_banner);
        // Only id 0 gets a banner. For other ids banner stays null, which turns setAutoPlay,
        // onResume, onPause and banner responses into no-ops.
        if(tabModel.getID() == 0){
            ll_container_banner.setVisibility(View.VISIBLE);
            initBannerView(view);
        }else{
            ll_container_banner.setVisibility(View.GONE);
        }
        int tabID;
        tabTitles.add("LIVE");
        tabTitles.add("UPCOMING");
        tabTitles.add("PAST");
        fragments = new ArrayList<>();
        // Maps position 0 to child id 1, position 1 to 0 and position 2 to 2; with three titles
        // the default case is never reached.
        for(int i =0;i<tabTitles.size();i++)
        {
            // Each child gets its own model, so setting its child model leaves the parent's model
            // untouched.
            TabModel subTabModel = new TabModel(tabModel.getID(),tabModel.getTitle());
            switch (i){
                case 0:
                    tabID = 1;
                    break;
                case 1:
                    tabID = 0;
                    break;
                case 2:
                    tabID = 2;
                    break;
                default:
                    tabID = -1;
                    break;
            }
            subTabModel.setChildTabModel(new TabModel(tabID,tabTitles.get(i)));
            fragments.add(LiveListFragment.newInstance(subTabModel));
        }
        childFragmentManager = getChildFragmentManager();

        // Fires when a child reaches the resumed state, which is how a child's first load starts
        // after its first add. false limits the callback to direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentResumed(fm, f);
                if (f.isVisible() && f instanceof  LiveListFragment){
                    ((LiveListFragment) f).lazyLoad();
                }
            }
        }, false);

        // Runs before the tab layout listener and refreshLayout are set up, so the first child's
        // load starts without a swipe layout.
        selectTab(0);
        LiveTabLayout tabLayout = (LiveTabLayout)view.findViewById(R.id.live_tab_layout);
        tabLayout.setOnTabSelectChangeListener(index -> {
            selectTab(index);
        });

        refreshLayout =  view.findViewById(R.id.refresh_layout);
        AppBarLayout appBarLayout = view.findViewById(R.id.ab_Layout);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 only when the app bar is fully expanded and negative while it
                // collapses, so pull-to-refresh works only at the top.
                refreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(isActive())
                {
                    if(tabModel.getID() == 0)
                    {
                        liveApi.getLiveBanner(LiveTabFragment.this,"",tabModel.getID()+"",-1,2,6,1);
                    }
                    // Passes refreshLayout so the child can stop the spinner when its own response
                    // or failure arrives.
                    loadChildFirstPage();
                }
            }
        });
        if(tabModel.getID() == 0)
        {
            // Initial banner request, made only for the tab with id 0.
            liveApi.getLiveBanner(this,"",tabModel.getID()+"",-1,2,6,1);
        }

    }

    public final void selectTab(int tabIndex) {
        try {
            // Selecting the tab already on screen does nothing and does not reload it.
            if(currentTab == tabIndex){
                currentTab = tabIndex;
                return ;
            }
            try {
                FragmentTransaction ft = childFragmentManager.beginTransaction();
                // The range check skips hiding while currentTab is still -1.
                if(currentTab >-1 && currentTab < fragments.size())
                {

                    ft.hide(fragments.get(currentTab));
                }

                // The first selection adds the child under a tag made of the parent id and the
                // class name, e.g. "0LiveListFragment" for id 0.
                if (!fragments.get(tabIndex).isAdded()) {

                    ft.add(R.id.fl_live, fragments.get(tabIndex),tabModel.getID() + fragments.get(tabIndex).getClass().getSimpleName());
                } else {
                    ft.show(fragments.get(tabIndex));
                    // Hide and show do not resume the fragment again, so the lifecycle callback
                    // will not fire and lazyLoad is called here. After a child's first load, its
                    // needsRefresh flag makes this a no-op.
                    lazyLoadChild(tabIndex);
                }
                // commit schedules the transaction; it does not run immediately.
                ft.commit();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            // Updated even when the transaction threw.
            currentTab = tabIndex ;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public final void loadChildFirstPage() {

        try {
            if(fragments == null){
                return;
            }
            // A currentTab of -1 throws IndexOutOfBoundsException here, which the catch below
            // prints.
            if(fragments.get(currentTab)==null){
                return;
            }
            if(fragments.get(currentTab) instanceof LiveListFragment)
                ((LiveListFragment)fragments.get(currentTab)).refresh(refreshLayout);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public final void lazyLoadChild(int tabIndex) {
        if(fragments == null){
            return;
        }
        // The cast below has no type check; setRootView fills fragments only with LiveListFragment
        // instances.
        if( fragments.get(tabIndex) == null )
        {
            return;
        }
        ((LiveListFragment)fragments.get(tabIndex)).lazyLoad();
    }

    public final void setAutoPlay(boolean b) {
        if(banner == null){
            return;
        }
        if(bannerList == null){
            return;
        }
        // With zero or one item there is nothing to turn through.
        if( bannerList.size() <=1 )
        {
            return;
        }
        // Milliseconds between automatic page turns.
        int loopTime = 3000;
        if( b == true)
        {
            banner.startTurning(loopTime);
        }
        else{
            banner.stopTurning();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            tabModel = (TabModel) getArguments().getSerializable("ARG_PARAM1");
        }
    }

    @Override
    public <T> void onSuccess(T t, String tag) {
        if(!isActive()){
            return;
        }
        if(tag.equals("TAG_GET_LIVE_BANNER") )
        {
            // banner is null for any tab id other than 0.
            if(banner == null )
                return;
            try{
                Gson gson =new Gson();
                LiveModel liveModel  = gson.fromJson((String)t,LiveModel.class);
                List<LiveModel.LiveInfoBean> list = liveModel.getData();
                if(list == null){
                    return;
                }
                // Caps the banner at five items: 8 received gives 5, and 3 received gives 3.
                int realSize = list.size() > 5 ? 5 : list.size();

                // An existing non-empty list is cleared and reused; otherwise a new list replaces
                // it.
                if( bannerList != null && bannerList.size() >0) {
                    bannerList.clear();
                }else {
                    bannerList =  new ArrayList<>();
                }
                for(int i=0; i< realSize;i++)
                    bannerList.add(list.get(i));

                // With no items the placeholder background is shown and setupBanner is skipped.
                if( bannerList.size() == 0)
                {
                    banner.setBackgroundResource(R.mipmap.bg_holder);
                }else {
                    banner.setBackgroundColor(ContextCompat.getColor(activity,R.color.transparent));
                    setupBanner();
                }

            }catch (Exception e){
                // A response that cannot be parsed also falls back to the placeholder.
                banner.setBackgroundResource(R.mipmap.bg_holder);
                e.printStackTrace();
            }
        }
    }
    @Override
    public <T> void onFailure(T t, String tag) {
        if(!isActive()){
            return;
        }
        // Only a failed banner request stops the spinner here; a child stops it for its own list
        // request.
        if( "TAG_GET_LIVE_BANNER".equals(tag))
        {
            refreshLayout.setRefreshing(false);
        }
    }

    public final void initBannerView(View view) {


        // ***************************  banner入场*******************************
        banner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        // The built-in dots are hidden; LiveBannerViewHolder.initBanner draws the indicators into
        // indicatorLayout instead.
        banner.setPointViewVisible(false);

        indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator_looper);
        // A click on the banner view itself opens LiveActivity, while page clicks go through
        // bannerClickListener to a specific live item.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toLive = new Intent(activity, LiveActivity.class);
                startActivity(toLive);
            }
        });
        try {
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            final int margin = 15, width = 344, height = 194; //specify the margin/width i/h ratio
            int marginPx = ScreenUtil.dpToPx(activity, margin); //convert margin dp to px
            // Keeps a 344:194 ratio on the width minus two margins. Example: a 1080 px screen with
            // 15 dp at 3 px per dp gives (1080 - 90) * 194 / 344 = 558 px; multiplying before
            // dividing keeps the integer result accurate.
            params.height = (ScreenUtil.getScreenWidth(activity.getResources()) - (2 * marginPx)) * height / width;
            banner.setLayoutParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setupBanner() {

        // Skips setup when the response arrives after the fragment is no longer active.
        if(!isActive()){
            return;
        }
        try {
            banner.setPages(new CBViewHolderCreator<LiveBannerViewHolder>() {
                @Override
                public LiveBannerViewHolder createHolder() {
                    return new LiveBannerViewHolder();
                }
            }, bannerList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(bannerClickListener);
            // Starts turning every 3000 ms; setAutoPlay skips this when there are fewer than two
            // items.
            setAutoPlay(true); //default loopTime 3000
            LiveBannerViewHolder.initBanner(activity,banner,indicatorLayout,bannerList,new int[]{R.drawable.cbn_looper_banner_indicator_un_index,R.drawable.cbn_looper_banner_indicator_index});
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public OnItemClickListener bannerClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position is the banner page index, which matches the index into bannerList.
            if(bannerList == null || bannerList.get(position) == null){
                return;
            }
            Navigator.openLive(activity,bannerList.get(position).getLiveID(),bannerList.get(position).getLiveName());

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if( banner == null || bannerList ==null || bannerList.size()==0)
        {
            return;
        }
        // Restarts the turning that onPause stopped.
        if(!banner.isTurning()) {
            setAutoPlay(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if( banner == null || bannerList ==null || bannerList.size()==0)
        {
            return;
        }
        // Restarts turning when the fragment becomes visible to the user and the banner is not
        // already turning.
        if(isVisibleToUser  && !banner.isTurning()) {
            setAutoPlay(true);
        }else {
            setAutoPlay(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if( banner == null || bannerList ==null || bannerList.size()==0)
        {
            return;
        }
        // Stops turning while the fragment is paused; onResume starts it again.
        if( banner.isTurning()) {
            setAutoPlay(false);
        }
    }
}
