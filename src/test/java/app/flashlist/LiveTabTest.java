/*
 * Drives the main activity to its live tab against the local stub backend and checks what the
 * nested fragments load: the tab strip, the first channel's live list, the banner and the replay
 * tab. find drains the main looper before looking a fragment up, and until polls a condition on
 * the real clock while advancing the looper, because replies arrive from other threads. Before
 * each tap, Navigator.lastClickTime is reset so that its click debounce cannot swallow the tap.
 * Each tap is then checked through the next started activity and its liveName extra.
 */
package app.flashlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.Navigator;
import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.LiveModel;
import io.dcloud.H5074A4C4.ui.activities.LiveActivity;
import io.dcloud.H5074A4C4.ui.activities.NewMainActivity;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

    @Test
    public void liveTabListsChannelsAndLivesAndTheBannerAndARowOpenTheLivePage() throws Exception {
        // The backend has to be up before the activity is built, because the fragments start their
        // requests during setup.
        StubBackend.start();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2).performClick();
        HomeLiveFragment home = find(main.getSupportFragmentManager(), HomeLiveFragment.class);
        LiveTabFragment all = find(home.getChildFragmentManager(), LiveTabFragment.class);
        LiveListFragment live = (LiveListFragment) all.fragments.get(0);
        // Waits for both the list and the banner, because they come from separate requests and
        // either may land first.
        until(() -> live.adapter.getItemCount() > 0 && all.bannerList.size() > 0);

        assertEquals(4, home.tabLayout.getTabCount());
        assertEquals("Market Live", home.tabLayout.getTabAt(2).getText());
        // The LIVE list of the first channel holds the stub's two lives on air, newest first.
        assertEquals(2, live.adapter.getItemCount());
        assertEquals("Spring Economic Forum 2024", live.adapter.liveList.get(0).getTitle());
        assertEquals(5, all.bannerList.size());

        Navigator.lastClickTime = 0;
        RecyclerView rows = live.rootView.findViewById(R.id.rv_live_list);
        // Position 1 is the older of the two lives on air, since the list runs newest first.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpensLive(main, "market-close-live");

        // The PAST tab reloads the list with the replays.
        all.rootView.findViewById(R.id.tv4).performClick();
        LiveListFragment past = (LiveListFragment) all.fragments.get(2);
        // Right after the click the replay page's adapter can still be null, so the check tests
        // for null before counting.
        until(() -> past.adapter != null && past.adapter.getItemCount() > 0);
        assertEquals("ev-ceo-interview", past.adapter.liveList.get(0).getLiveName());

        Navigator.lastClickTime = 0;
        // The banner's first child is its pager. The test taps the pager's first child and matches
        // that page's title back to a bannerList entry to learn which live the tap should open.
        ViewPager pages = (ViewPager) all.banner.getChildAt(0);
        ViewGroup page = (ViewGroup) pages.getChildAt(0);
        String title = ((TextView) page.findViewById(R.id.tv_live_banner_title)).getText().toString();
        page.performClick();
        LiveModel.LiveInfoBean shown = null;
        for (LiveModel.LiveInfoBean l : all.bannerList) {
            if (l.getTitle().equals(title)) shown = l;
        }
        // If no banner entry carries that title, shown stays null and this line throws.
        assertOpensLive(main, shown.getLiveName());
    }

    private static void assertOpensLive(NewMainActivity main, String liveName) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(liveName, next.getStringExtra("liveName"));
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Draining the looper first lets pending fragment transactions commit, so getFragments
        // sees the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before every sleep and fails after ten seconds of wall time. Each
        // round runs 20 ms of looper time so that posted callbacks fire.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One more 20 ms after success lets work posted by the last reply finish before the
        // asserts read views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
