/*
 * Drives NewMainActivity under Robolectric against the stub backend. Each test starts the backend
 * and builds the activity through setup, then clicks children of the bottom bar R.id.bbl and
 * drains the main looper before it asserts. The tests check three things for every tab: the bar's
 * selection, the one visible entry of activity.tabItems and a view from that tab's own layout all
 * agree. They also check that after recreate the tab clicked before is still the selected and
 * shown one.
 */
package io.dcloud.H5074A4C4.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import app.flashlist.HomeFragment;
import app.flashlist.HomeLiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H5074A4C4.R;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    /** A view of each tab's own layout, in tab order. */
    private static final int[] TAB_VIEWS = {R.id.viewpager_main, R.id.webview_frag_star, R.id.tablayout_main, R.id.iv_mine_photo};
    private ActivityController<NewMainActivity> controller;

    @Before
    public void start() {
        StubBackend.start();
        controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        // Runs the work the activity posted while starting, so that no test asserts on views that
        // are still waiting on queued tasks.
        idle();
    }

    @Test
    public void startShowsTheBottomBarAndTheHomeTab() {
        ViewGroup bar = controller.get().findViewById(R.id.bbl);
        assertEquals(4, bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fly_home_hut) instanceof HomeFragment);
        assertTrue(controller.get().findViewById(R.id.viewpager_main).isShown());
    }

    @Test
    public void eachTabShowsItsOwnFragmentAndHidesTheOthers() throws InterruptedException {
        NewMainActivity activity = controller.get();
        ViewGroup bar = activity.findViewById(R.id.bbl);
        // Visits tabs 1, 2 and 3 and then 0, so the home tab is checked again after it has been
        // hidden, not only in the state it starts in.
        for (int tab : new int[]{1, 2, 3, 0}) {
            bar.getChildAt(tab).performClick();
            idle();
            for (int i = 0; i < 4; i++) {
                // Exactly the clicked child must be selected and exactly its fragment visible;
                // Fragment.isVisible is true only for a fragment that is added, not hidden and has
                // its view attached and visible.
                assertEquals(i == tab, bar.getChildAt(i).isSelected());
                assertEquals(i == tab, activity.tabItems.get(i).isVisible());
            }
            // isShown is true only when the view and all its ancestors are VISIBLE and attached to
            // a window, so this proves the tab's own layout is on screen.
            assertTrue(activity.tabItems.get(tab).getView().findViewById(TAB_VIEWS[tab]).isShown());
        }
        // beaconArrives looks only at beacons sent since StubBackend.start in this test's setup,
        // so one from an earlier test cannot satisfy it.
        assertTrue(StubBackend.beaconArrives("ud_acategory", "star50"));
    }

    @Test
    public void recreationRestoresTheSavedTab() {
        ViewGroup bar = controller.get().findViewById(R.id.bbl);
        bar.getChildAt(2).performClick();
        idle();
        // recreate destroys the activity and builds a new one from its saved state, so
        // controller.get now returns the new instance, and currentIndex 2 can only come from that
        // saved state.
        controller.recreate();
        idle();
        NewMainActivity activity = controller.get();
        assertEquals(2, activity.currentIndex);
        assertTrue(((ViewGroup) activity.findViewById(R.id.bbl)).getChildAt(2).isSelected());
        assertTrue(activity.tabItems.get(2) instanceof HomeLiveFragment);
        assertTrue(activity.tabItems.get(2).getView().isShown());
        assertFalse(activity.tabItems.get(0).isVisible());
    }

    /**
     * Runs every task on the main looper that is due at the current clock time; tasks posted with
     * a delay beyond it stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
