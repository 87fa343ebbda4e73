/*
 * Robolectric tests for LiveActivity backed by the stub backend. One test loads a live by id and
 * name, then checks the header, the intro web body, the stocks tab with its click-through, and the
 * recommends tab, which opens another live page. The other test opens a replay and a live by name
 * and checks the URL each plays, the mobile-data prompt, and the speed switch. Loads are awaited
 * with real-time loops that fail after 10 s.
 */
package io.dcloud.H5074A4C4.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import app.common.Navigator;
import app.flash.adapter.ViewPagerAdapter;
import io.dcloud.H5074A4C4.R;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Test
    public void livePageShowsTheLiveItsStocksAndRecommendsAndOpensThem() throws Exception {
        // Serves the detail, stock quotes and recommends this page requests.
        StubBackend.start();
        Intent intent = new Intent().putExtra("liveId", 801L).putExtra("liveName", "spring-economic-forum");
        LiveActivity page = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        // Sleeps 10 ms and idles 20 ms per round until stock quotes arrive, failing with "no stock
        // quotes" after 10 s of real time.
        for (long end = System.currentTimeMillis() + 10_000; page.stockAdapter.getItemCount() == 0; Thread.sleep(10)) {
            assertTrue("no stock quotes", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One more idle lets the views bind what the last callback delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertEquals("LIVE", page.statusText.getText().toString());
        // The status dot is a compound drawable created from the red circle resource.
        assertEquals(R.drawable.circle_point_red, shadowOf(page.statusText.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals("Spring Economic Forum 2024", page.titleText.getText().toString());
        assertFalse(page.dateText.getText().toString().isEmpty());
        assertEquals("Leaders debate the growth outlook.", page.describeText.getText().toString());
        WebView body = page.introView.findViewById(R.id.wb_intro_content);
        // The intro is loaded into the web view as data with a base URL, and that data must
        // contain the live's intro text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Live from the forum's main hall."));

        TabLayout tabs = page.findViewById(R.id.tb_live_act);
        ViewPagerAdapter pages = (ViewPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_live_detail)).getAdapter();
        // Views on a tab page exist only after selecting it and idling, so both are done before
        // view holders are looked up.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView stocks = pages.pageViews.get(1).findViewById(R.id.rv_live_list);
        RecyclerView.ViewHolder moutai = stocks.findViewHolderForAdapterPosition(0);
        assertEquals("Kweichow Moutai", ((TextView) moutai.itemView.findViewById(R.id.tv_stocks_name)).getText().toString());
        // Price is shown with two decimals and change as a signed percentage.
        assertEquals("1702.00", ((TextView) moutai.itemView.findViewById(R.id.tv_stocks_price)).getText().toString());
        assertEquals("-0.79%", ((TextView) moutai.itemView.findViewById(R.id.tv_stocks_percent)).getText().toString());
        moutai.itemView.performClick();
        Intent stock = shadowOf(page).getNextStartedActivity();
        assertEquals(StarStocksLinkedOpenActivity.class.getName(), stock.getComponent().getClassName());
        // The stock opens StarStocksLinkedOpenActivity with a webUrl ending in the star50 path for
        // its code.
        assertTrue(stock.getStringExtra("webUrl").endsWith("/star50/600519.SH"));

        // The recommends are the other lives of the channel; one opens its own live page.
        assertEquals("tech-forum-replay", page.recommendAdapter.liveList.get(0).getLiveName());
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Cleared before the next click so the stored time of the stock click cannot change how
        // Navigator handles this one.
        Navigator.lastClickTime = 0;
        RecyclerView recommends = pages.pageViews.get(2).findViewById(R.id.rv_live_list);
        recommends.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tech-forum-replay", next.getStringExtra("liveName"));
    }

    @Test
    public void aReplayPlaysItsRecordingOnDemandAndALivePlaysAsLive() throws Exception {
        StubBackend.start();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // The same steps run for a replay and for a live, with `live` deciding each expectation.
        for (String name : new String[] {"tech-forum-replay", "spring-economic-forum"}) {
            boolean live = name.equals("spring-economic-forum");
            LiveActivity page = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("liveName", name)).setup().get();
            // Waits up to 10 s for the detail to give the player a URL.
            for (long end = System.currentTimeMillis() + 10_000; page.player.getCurrPlayUrl() == null; Thread.sleep(10)) {
                assertTrue("no live detail", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            // A live plays its .m3u8 stream, a replay its .mp4 recording.
            assertTrue(page.player.getCurrPlayUrl().endsWith(live ? "/media/" + name + ".m3u8" : "/media/" + name + ".mp4"));
            page.player.getStartButton().performClick();
            // off Wi-Fi the player asks first
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, page.player.getCurrentState());
            // The speed switch is hidden only for the live; the mini button must pause in both
            // cases.
            assertEquals(live ? View.GONE : View.VISIBLE, page.player.findViewById(R.id.switchPlaySpeed).getVisibility());
            page.player.findViewById(R.id.iv_play_mini).performClick();
            assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, page.player.getCurrentState());
        }
    }
}
