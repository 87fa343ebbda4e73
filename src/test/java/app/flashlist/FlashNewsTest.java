/*
 * Tests the flash screens that DetailKtActivity hosts, choosing the fragment by its "fragment"
 * string extra: a single flash with today's list, and the day-grouped timeline with paging, a
 * calendar range filter and back handling. open builds the activity and runs pending main-thread
 * work; fragment and listOf reach the hosted fragment's binding; pickRange drives the calendar
 * with synthetic touches; await polls until the stub's answers have been applied. The expected row
 * counts follow from the stub backend's flash data.
 */
package app.flashlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.FlashDetailFragmentBinding;
import app.binding.FragmentFlashListBinding;
import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.FlashModelListItem;
import io.dcloud.H5074A4C4.ui.activities.DetailKtActivity;
import io.dcloud.H5074A4C4.utils.UiUtils;
import testsupport.StubBackend;
import testsupport.Taps;

@RunWith(RobolectricTestRunner.class)
public class FlashNewsTest {
    @Before
    public void startBackend() {
        StubBackend.start();
    }

    @Test
    public void detailShowsTheFlashAndTodaysListAndSeeAllOpensTheList() {
        // The flash is stamped with the current time, so it belongs to today.
        FlashModelListItem flash = new FlashModelListItem(501L, "Shanghai Composite closes up 0.8 percent.",
                System.currentTimeMillis(), 0L, 1, 0, false, false);
        DetailKtActivity activity = open("TYPE_FLASH_DETAIL", flash);
        FlashDetailFragmentBinding binding = ((FlashDetailFragment) fragment(activity)).getBinding();
        assertEquals(flash.getFlashBody(), binding.tvFlashDetailContent.getText().toString());
        RecyclerView list = binding.rvFlashDetail;
        // The list fills only after the stub answers, so its count is awaited before it is
        // checked.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1 + 5, list.getAdapter().getItemCount()); // the "LATEST" row and today's five flashes
        TextView header = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_flash_day_time);
        assertEquals("LATEST", header.getText().toString());
        // The header row's "more" link must start the timeline, again through DetailKtActivity
        // with a "fragment" extra.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_flash_more).performClick();
        assertEquals("TYPE_FLASH_LIST", shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
        Taps.tap(activity.findViewById(R.id.imgBtn_titlebar_custom_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timelineGroupsByDayAndPages() {
        FragmentFlashListBinding binding = listOf(open("TYPE_FLASH_LIST", null));
        RecyclerView list = binding.rvFlashList;
        // Page one: 20 flashes over 8 days, each day led by a date row.
        await(() -> list.getAdapter().getItemCount() == 28);
        // View type 0 is a date row and type 1 a flash row, so the list opens with a date row.
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(1));
        // Scrolling far past the end is what asks for the next page.
        list.scrollBy(0, 100000);
        // Page two: 5 more, the first on page one's last day, the rest on 2 new days.
        await(() -> list.getAdapter().getItemCount() == 28 + 5 + 2);
    }

    @Test
    public void calendarRangeShowsOnlyItsFlashesAndAnEmptyRangeTheNoDataText() {
        DetailKtActivity activity = open("TYPE_FLASH_LIST", null);
        FragmentFlashListBinding binding = listOf(activity);
        await(() -> binding.rvFlashList.getAdapter().getItemCount() > 0);
        // A range of yesterday only leaves one date row and its 4 flashes, and picking the range
        // closes the calendar.
        pickRange(activity, binding, -1);
        await(() -> binding.rvFlashList.getAdapter().getItemCount() == 1 + 4); // yesterday's date row and 4 flashes
        assertFalse(binding.llFlashListCalendar.isShown());
        // Four days back has no flashes, so the list empties and the no-data text shows.
        pickRange(activity, binding, -4);
        await(() -> binding.tvFlashListNoData.isShown());
        assertEquals(0, binding.rvFlashList.getAdapter().getItemCount());
    }

    @Test
    public void backClosesTheCalendarFirst() {
        DetailKtActivity activity = open("TYPE_FLASH_LIST", null);
        FragmentFlashListBinding binding = listOf(activity);
        activity.findViewById(R.id.imgBtn_titlebar_custom_right).performClick();
        assertTrue(binding.llFlashListCalendar.isShown());
        // Back while the calendar is open must only close it, leaving the activity running.
        activity.onBackPressed();
        assertFalse(binding.llFlashListCalendar.isShown());
        assertFalse(activity.isFinishing());
        UiUtils.lastClickTime = 0; // the user's next tap comes past the fast-click guard
        Taps.tap(activity.findViewById(R.id.imgBtn_titlebar_custom_left));
        assertTrue(activity.isFinishing());
    }

    /**
     * item may be null, and then no bundle_object extra is sent; the idle after setup runs work
     * the activity posted while starting.
     */
    private static DetailKtActivity open(String type, Serializable item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailKtActivity.class).putExtra("fragment", type);
        if (item != null) intent.putExtra("bundle_object", item);
        DetailKtActivity activity = Robolectric.buildActivity(DetailKtActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The hosted fragment sits in main_fragment; both flash fragments share this base type, which
     * exposes their binding.
     */
    private static BaseFragment2<?> fragment(DetailKtActivity activity) {
        return (BaseFragment2<?>) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private static FragmentFlashListBinding listOf(DetailKtActivity activity) {
        return (FragmentFlashListBinding) fragment(activity).getBinding();
    }

    /** Opens the calendar and taps the day so many days from today twice: a one-day range. */
    private static void pickRange(DetailKtActivity activity, FragmentFlashListBinding binding, int daysFromToday) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click guard
        // The right title button opens the calendar; the idle lets it show before its pages are
        // measured.
        activity.findViewById(R.id.imgBtn_titlebar_custom_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // The month pager is taken as the calendar view's second child.
        ViewPager months = (ViewPager) binding.calendarViewFlashList.getChildAt(1);
        // Jumping without smooth scrolling puts the target month in place at once, so the scan
        // below finds it after one idle.
        months.setCurrentItem((day.get(Calendar.YEAR) - 1971) * 12 + day.get(Calendar.MONTH), false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // The visible month page is the child whose left edge equals the pager's scroll offset;
        // page stays null if none matches.
        for (int i = 0; i < months.getChildCount(); i++) {
            if (months.getChildAt(i).getLeft() == months.getScrollX()) page = months.getChildAt(i);
        }
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells are counted from a grid starting on Sunday; if the 1st falls on a Wednesday
        // (DAY_OF_WEEK 4), day 10 is cell 3 + 9 = 12, column 5, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The tap goes to the centre of that cell in a 7 × 6 grid spread over the page.
        float x = page.getWidth() / 7f * (cell % 7 + 0.5f), y = page.getHeight() / 6f * (cell / 7 + 0.5f);
        for (int tap = 0; tap < 2; tap++) {
            long now = SystemClock.uptimeMillis();
            // Each tap is a down and an up at the same point and time; two taps on one day mark
            // both ends of the range.
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /**
     * Runs the main looper and sleeps 10 ms up to 500 times, about 5 s, and fails the test if the
     * condition never turns true.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
