/*
 * Tests the home tab of NewMainActivity against the stub backend: channel tabs and their pages,
 * the news list with paging, refresh and a failing request, the carousel, the ad card, the flash
 * carousel and the star stock panel. start launches the main screen, finds HomeFragment and waits
 * for the first channel page to hold 20 rows; page fetches a channel page from the tab pager's
 * child fragments and opened taps a view and reports which activity class it started. The stub
 * server is kept to read the beacons the tabs send.
 */
package app.flashlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.Navigator;
import app.common.ServiceHosts;
import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.controllers.AppController;
import io.dcloud.H5074A4C4.ui.activities.DetailKtActivity;
import io.dcloud.H5074A4C4.ui.activities.DetailsActivity;
import io.dcloud.H5074A4C4.ui.activities.NewMainActivity;
import io.dcloud.H5074A4C4.ui.activities.OuterLinkActivity;
import io.dcloud.H5074A4C4.ui.activities.StarStocksLinkedOpenActivity;
import stubserver.StubServer;
import testsupport.StubBackend;

/** The home tab of the main screen against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The server returned by StubBackend.start, queried for the beacons the app sends.
     */
    StubServer server;
    NewMainActivity main;
    HomeFragment home;

    /**
     * Checks the condition before each idle and sleep, and gives up after 10 s of wall-clock time
     * with a "timed out" failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void start() throws Exception {
        server = StubBackend.start();
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Throws if the main screen holds no HomeFragment.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        await(() -> page(0) != null && page(0).newsList.size() == 20);
    }

    HomeFragment2 page(int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; null comes
        // back until that page has been created.
        return (HomeFragment2) home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_main + ":" + i);
    }

    /**
     * Returns the class of the activity the tap started, or null when the tap started nothing.
     */
    Class<?> opened(View v) {
        Navigator.lastClickTime = 0;
        v.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void channelTabsWithTheirPagesTabTapsReportedAndBarPicture() throws Exception {
        // One tab per channel that AppController holds.
        assertEquals(AppController.getInstance().getNewsTabs().size(), home.tabLayout.getTabCount());
        assertEquals("Markets", home.tabLayout.getTabAt(2).getText().toString());
        // The beacon count is taken first, so the beacon sent for this selection is the one at
        // index before.
        int before = server.beacons("/yc.gif").size();
        home.tabLayout.getTabAt(2).select();
        await(() -> page(2) != null && page(2).newsList.size() > 0 && server.beacons("/yc.gif").size() > before);
        assertEquals(2, page(2).tab.getID());
        assertEquals("markets", server.beacons("/yc.gif").get(before).get("ud_acategory"));
        // Waits until the bar's background is no longer a plain ColorDrawable.
        await(() -> !(home.appBar.getBackground() instanceof ColorDrawable));
    }

    @Test
    public void newsListPagesRefreshesWarnsAndOpensRows() throws Exception {
        HomeFragment2 news = page(0);
        news.newsRecycler.scrollBy(0, 100_000);
        // The second page adds 5 rows to the first 20, and the refresh spinner must have stopped.
        await(() -> news.newsList.size() == 25 && !news.swipeRefresh.isRefreshing());
        news.newsRecycler.scrollBy(0, 100_000);
        // With all 25 rows loaded, scrolling to the end again only shows the "no more" toast.
        assertEquals(main.getString(R.string.nomore), ShadowToast.getTextOfLatestToast());
        // Refreshing drops back to the first page of 20 rows.
        news.refreshListener.onRefresh();
        await(() -> news.newsList.size() == 20);
        // Moving the service base away from the stub makes the next page request fail; the failure
        // shows the network toast and leaves pageNumber at 1.
        System.setProperty(ServiceHosts.BASE_PROPERTY, "http://127.0.0.1:9");
        news.newsRecycler.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        news.newsRecycler.scrollBy(0, 100_000);
        await(() -> main.getString(R.string.str_need_network).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, news.pageNumber);
        StubBackend.start();
        for (int type : new int[]{10, 13}) {
            int row = 0;
            while (news.newsList.get(row).getNewsType() != type) row++;
            // Adapter positions sit one past newsList indexes, so newsList[row] is drawn at
            // position row + 1.
            news.newsRecycler.scrollToPosition(row + 1);
            shadowOf(Looper.getMainLooper()).idle();
            View item = news.newsRecycler.findViewHolderForAdapterPosition(row + 1).itemView;
            // Type 10 rows open DetailsActivity and type 13 rows open OuterLinkActivity.
            assertEquals(type == 10 ? DetailsActivity.class : OuterLinkActivity.class, opened(item));
        }
    }

    @Test
    public void carouselTurnsShowsItsDotAndOpensTheSlide() throws Exception {
        HomeFragment2 news = page(0);
        // Five slides, and the indicator holds one dot per slide.
        await(() -> news.channelNews.size() == 5);
        assertEquals(5, news.indicatorLayout.getChildCount());
        assertTrue(news.banner.isTurning());
        ViewPager pager = (ViewPager) news.banner.getChildAt(0);
        int first = pager.getCurrentItem();
        // Three seconds of looper time must turn the carousel exactly one slide on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(first + 1, pager.getCurrentItem());
        // The second dot carries the current-slide drawable after that turn.
        assertEquals(R.drawable.cbn_looper_banner_indicator_index,
                shadowOf(((android.widget.ImageView) news.indicatorLayout.getChildAt(1)).getDrawable()).getCreatedFromResId());
        View slide = null;
        // The slide is found by its headline, since pager children need not follow adapter
        // positions.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((TextView) pager.getChildAt(i).findViewById(R.id.tv_home_looper)).getText().equals(news.channelNews.get(1).getHeadline())) {
                slide = pager.getChildAt(i);
            }
        }
        assertEquals(news.channelNews.get(1).getNewsType() == 10 ? DetailsActivity.class : OuterLinkActivity.class, opened(slide));
    }

    @Test
    public void topCardShowsTheAdAndOpensItsLink() throws Exception {
        HomeFragment2 news = page(0);
        await(() -> news.bannerCard.getVisibility() == View.VISIBLE);
        assertEquals(OuterLinkActivity.class, opened(news.adImage));
    }

    @Test
    public void flashCarouselCardOpensTheFlashDetail() throws Exception {
        HomeFragment2 news = page(0);
        // Nine flash cards, and at least one must be laid out before its view can be tapped.
        await(() -> news.flashRecycler.getAdapter().getItemCount() == 9 && news.flashRecycler.getChildCount() > 0);
        assertEquals(DetailKtActivity.class, opened(news.flashRecycler.getChildAt(0)));
    }

    @Test
    public void starPanelPollsColoursBySignAndOpensTheQuotePage() throws Exception {
        HomeFragment2 news = page(0);
        await(() -> news.starStockLayout.getVisibility() == View.VISIBLE);
        String change = news.starChangeView.getText().toString();
        // The expected price colour follows the sign of the change text: one for "+", one for "-",
        // another for neither.
        int colour = change.startsWith("+") ? 0xFF3C915A : change.startsWith("-") ? 0xFFFF2A00 : 0xFF323232;
        assertEquals(colour, news.starPriceView.getCurrentTextColor());
        // Clearing the price and letting six seconds pass shows the panel polling again, since
        // only a new answer can refill the text.
        news.starPriceView.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> news.starPriceView.length() > 0);
        Navigator.lastClickTime = 0;
        news.starStockLayout.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        StarStocksLinkedOpenActivity page = Robolectric.buildActivity(StarStocksLinkedOpenActivity.class, intent).setup().get();
        // The quote page must load the webUrl extra it was started with.
        assertEquals(intent.getStringExtra("webUrl"), shadowOf((WebView) page.findViewById(R.id.cbn_news_details_linked_open_web)).getLastLoadedUrl());
    }
}
