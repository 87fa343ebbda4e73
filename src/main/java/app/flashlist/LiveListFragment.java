/*
 * Loads live items page by page for one child tab into a RecyclerView. A refresh starts again from
 * page 1, and scrolling to the last row asks for the next page. refresh and loadMore set page,
 * hasMore and loading before calling LiveApi2. onSuccess and onFailure then clear loading, hide
 * the loading view, stop the swipe spinner and settle page. userVisible is set by lazyLoad,
 * onHiddenChanged and onStop, and it gates refresh; the tab model read in onCreate must be present
 * before either request is sent.
 */
package app.flashlist;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.common.Navigator;
import app.flash.adapter.LiveListAdapter;
import app.news.api.LiveApi2;
import app.widget.ColorDividerDecoration;
import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.LiveModel;
import io.dcloud.H5074A4C4.models.TabModel;
import app.util.ToastUtil;
import io.dcloud.H5074A4C4.widgets.CustomSwipeToRefresh;

import java.util.List;

/**
 * Shows one page-by-page list of live items for one child tab, fetched through LiveApi2 and
 * reported back through onSuccess and onFailure.
 */
public class LiveListFragment extends BaseFragment {


    /**
     * Shown at the end of setRootView and hidden by the first response or failure.
     */
    public View loadingView;

    public View emptyView;
    public TabModel tabModel;
    public LiveApi2 liveApi;
    public LiveListAdapter adapter;

    public boolean userVisible = true ;
    /**
     * needsRefresh lets lazyLoad start only the first load; loading blocks a second loadMore while
     * a request is still pending.
     */
    public boolean needsRefresh = true;
    public boolean loading = false;

    public LinearLayoutManager layoutManager;
    /**
     * page is the last page requested, starting at 1. loadMore raises it before sending, and a
     * failure lowers it again.
     */
    public int page=1,pageSize =10;
    /**
     * Holds the page reached before refresh reset page to 1, so onFailure can restore it; 0 means
     * no refresh is pending.
     */
    public int pageBeforeRefresh = 0;
    public boolean hasMore = true;
    /**
     * Static, so the 500 ms scroll throttle is shared by every instance, across all child tabs.
     */
    public static long lastScrollTime = 0;
    public CustomSwipeToRefresh refreshLayout;

    public LiveListFragment() {
        // Required empty public constructor
    }

    public static LiveListFragment newInstance(TabModel tabModel){
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_PARAM1", tabModel);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * refreshLayout is kept only from the first non-null argument; later arguments, including null
     * from lazyLoad, leave it unchanged. Nothing is sent when the fragment is inactive, has no tab
     * model or is hidden.
     */
    public void refresh(CustomSwipeToRefresh customSwipeToRefresh) {
        if(this.refreshLayout == null){
            refreshLayout = customSwipeToRefresh;
        }
        if(!isActive()){
            return;
        }
        if(tabModel == null){
            return;
        }
        if( userVisible == false )
        {
            return;
        }
        // page must be reset before the call, because onSuccess uses page == 1 to replace rather
        // than append.
        pageBeforeRefresh = page;
        page = 1;
        hasMore = true;
        loading = true;
        // The child tab id comes from the child model that LiveTabFragment builds for each of its
        // children.
        int tType = tabModel.getChildTabModel().getID();
        liveApi.getLiveList(this,"",tabModel.getID()+"",tType,1,pageSize,page);
    }

    public void lazyLoad() {
        userVisible = true;
        if(needsRefresh) {
            refresh(null);
            // Cleared even when refresh returned early, so lazyLoad asks for data at most once per
            // instance.
            needsRefresh = false;
        }
    }
    @Override
    public <T> void onSuccess(T t, String tag) {
        if(!isActive()){
            return;
        }
        if("TAG_GET_LIVE_LIST_HOME".equals(tag)){
            loadingView.setVisibility(View.GONE);
            loading = false;
            // Any list response ends the refresh window, so a later failure cannot restore an old
            // page.
            pageBeforeRefresh = 0;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if(t instanceof String){
                Gson gson = new Gson();
                try{
                    LiveModel model = gson.fromJson((String)t,LiveModel.class);
                    List<LiveModel.LiveInfoBean> list = model.getData();
                    if(list == null)
                    {
                        return;
                    }

                    // Page 1 replaces the rows and later pages append. An empty page, or a later
                    // page shorter than pageSize (say 7 of 10), ends paging, and loadMore then
                    // only shows the no-more toast.
                    if(list.size() > 0) {
                        if(page==1){
                            adapter.setLives(list);
                        }else {
                            adapter.addLives(list);
                            if(list.size() < pageSize){
                                hasMore = false;
                            }
                        }
                    }else{
                        hasMore = false;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // A page that cannot be parsed is taken back, so the next loadMore asks for
                    // the same page again.
                    if(page > 1){
                        page -= 1;
                    }
                }
            }
        }
    }

    @Override
    public <T> void onFailure(T t, String tag) {
        if(!isActive()){
            return;
        }
        loadingView.setVisibility(View.GONE);
        loading = false;
        // A failed refresh keeps the rows shown and goes back to the page they reached.
        if(page > 1){
            page -= 1;
        }else if(pageBeforeRefresh > 1 && adapter.getItemCount() > 0){
            page = pageBeforeRefresh;
        }
        pageBeforeRefresh = 0;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void setRootView(View view) {
        super.setRootView(view);
        liveApi = new LiveApi2();
        loadingView = view.findViewById(R.id.rl_loading);
        emptyView = view.findViewById(R.id.ll_empty);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_live_list);
        layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new ColorDividerDecoration(activity, 3, R.color.gray_ededed, 0, 0));

        adapter = new LiveListAdapter();
        rv.setAdapter(adapter);
        adapter.setOnLiveClickListener((v, position, liveInfoBean) -> Navigator.openLive(activity,liveInfoBean.getLiveID(),liveInfoBean.getLiveName()));
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on each scroll state change rather than on each scrolled pixel; an empty
                // list has nothing to page through.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if(totalItemCount == 0){
                    return;
                }
                long now = System.currentTimeMillis();
                // Drops events that come within 500 ms of the last accepted one.
                if(now - getLastScrollTime() < 500){
                    return;
                }

                setLastScrollTime(now);

                //loadMore
                if ((lastVisibleItemPosition >= totalItemCount - 1) && totalItemCount > 1) {
                    loadMore();
                }
            }
        });

        // Stays visible until the first list response or failure hides it.
        loadingView.setVisibility(View.VISIBLE);
    }

    public static long getLastScrollTime(){
        return lastScrollTime;
    }

    public static long setLastScrollTime(long time){
        lastScrollTime = time;
        return time;
    }

    public final void loadMore() {
        if(tabModel == null){
            return;
        }
        // The toast repeats each time the user reaches the end after paging has stopped.
        if(!hasMore){
            ToastUtil.showToast(activity,activity.getString(R.string.nomore),Toast.LENGTH_SHORT);
            return;
        }
        // While a request is pending, the call is skipped and page is left unchanged.
        if(!loading){
            page +=1;
            loading = true;
            int tType = tabModel.getChildTabModel().getID();
            liveApi.getLiveList(this,tabModel.getTitle(),tabModel.getID()+"",tType,1,pageSize,page);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // The key matches the one newInstance writes.
            tabModel = (TabModel) getArguments().getSerializable("ARG_PARAM1");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, refresh returns without a request until lazyLoad sets userVisible back to
        // true.
        userVisible = !hidden;
    }

    @Override
    public void onStop() {
        super.onStop();
        userVisible = false;
    }
}
