/*
 * Checks casting from the live page to a UPnP renderer running inside the test. castToTv builds
 * the whole path before each test: it binds UpnpDeviceService with its router off, plays the live
 * stream, opens the cast dialog from the player, adds the renderer to the registry, picks it and
 * waits for it to play. The tests then read the renderer's transport and rendering state and the
 * VideoCastView panel, which CastManager.instance updates through its position poller. tearDown
 * stops that poller and closes the renderer and the service, because each test creates them anew.
 */
package com.telrazo.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.telrazo.cast.upnp.service.UpnpDeviceService;

import io.dcloud.H5074A4C4.ui.activities.LiveActivity;
import io.dcloud.H5074A4C4.ui.activities.NewMainActivity;

import java.util.function.BooleanSupplier;

import org.jupnp.UpnpService;
import org.jupnp.android.AndroidUpnpService;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.model.TransportState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.TvRenderer;
import testsupport.StubBackend;

/**
 * Casting from the live page, through the player's cast button, to the stand-in TV. The TV is added
 * to the app's UPnP registry the way its discovery would receive it, and the app's UPnP stack is
 * taken off the network: the loopback carries the SSDP of every process on the machine, whose
 * stand-in TVs have the same UDN, and a registry that already holds one ignores the test's TV.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private UpnpDeviceService service;
    private TvRenderer tv;
    private VideoCastView view;
    private ActivityController<LiveActivity> page;

    @Before
    public void castToTv() throws Exception {
        // Binds the app's UPnP stack to the loopback interface.
        System.setProperty("upnp.interface", "lo");
        StubBackend.start();
        // Every media source reports 600000 ms, which is ten minutes. That duration is why the
        // panel's end time reads 10:00 and why a seek to 50 lands near 300 s.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Cleared so that no CastManager from an earlier test is reused; opening the cast below
        // sets a new one.
        CastManager.instance = null;
        service = Robolectric.setupService(UpnpDeviceService.class);
        // The TV's services are local, so casting to it needs no network.
        UpnpService upnp = ((AndroidUpnpService) service.onBind(null)).get();
        // With the router disabled nothing is sent or received, and the removal drops any remote
        // device that was already registered.
        upnp.getRouter().disable();
        upnp.getRegistry().removeAllRemoteDevices();
        // The app's bindService receives this same service binder, so the app and the test share
        // one registry.
        shadowOf(service.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service.getApplication(), UpnpDeviceService.class), service.onBind(null));
        tv = new TvRenderer("Stand-in TV");
        page = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("liveId", 801L).putExtra("liveName", "spring-economic-forum"));
        LiveActivity live = page.setup().get();
        // Waits until the player holds video info, so the start click has a stream to play.
        waitFor(() -> live.player.getCurrPlayVideoInfo() != null);
        live.player.getStartButton().performClick();
        idle();
        // Off Wi-Fi the player asks first; the user goes on.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> live.player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        live.player.getmTouPing().performClick();
        idle();
        view = live.findViewById(VideoCastView.CAST_VIEW_ID);
        // The renderer is put straight into the registry, since discovery is off.
        CastManager.instance.upnpService.getRegistry().addDevice(tv.device);
        pick("Stand-in TV", 1);
        waitFor(() -> tv.transport.state == TransportState.PLAYING);
    }

    /** Chooses the TV in the device dialog once it lists that many. */
    private static void pick(String name, int count) throws InterruptedException {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview_touping_dialog);
        // Waits until the dialog's adapter holds exactly count devices, so the click does not land
        // on a list that is still filling.
        waitFor(() -> list.getAdapter().getCount() == count);
        for (int i = 0; i < count; i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                // performItemClick needs a row view, so one is built from the adapter.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    @After
    public void tearDown() {
        // Turning polling off and cancelling the task stops the poller from reaching the renderer
        // after it is closed.
        CastManager.instance.positionTask.setPolling(false);
        CastManager.instance.positionTask.cancel(true);
        tv.close();
        service.onDestroy();
    }

    @Test
    public void pickedTvHoldsTheUrlAndPlays() {
        assertTrue(tv.transport.uri, tv.transport.uri.startsWith("http://127.0.0.1") && tv.transport.uri.endsWith("/media/spring-economic-forum.m3u8"));
        // The metadata's res element must carry the same URI the transport holds.
        assertTrue(tv.transport.metadata, tv.transport.metadata.contains(">" + tv.transport.uri + "</res>"));
        // Calls buildMetadata directly: the & in the query must appear as &amp; inside res, as XML
        // text requires.
        assertTrue(CastManager.instance.buildMetadata("http://127.0.0.1/v.mp4?id=1&q=hd", "id", "name", "0").contains(">http://127.0.0.1/v.mp4?id=1&amp;q=hd</res>"));
        assertEquals("Stand-in TV", CastManager.instance.currentDevice.getName());
    }

    @Test
    public void panelShowsThePolledPosition() throws Exception {
        // After about one second of play, the first polled position reads 00:01.
        waitFor(() -> view.currentTimeText.getText().toString().equals("00:01"));
        assertEquals("Stand-in TV", view.tvName.getText().toString());
        assertEquals("10:00", view.endTimeText.getText().toString());
    }

    @Test
    public void controlsChangeTheTv() throws Exception {
        // Waits for dlnaState 1 and a known length before using the controls. Progress 50 on the
        // seek bar then maps to 300 s of the 600 s stream, so the check allows 300 to 305.
        waitFor(() -> view.dlnaState == 1 && view.videoLength > 0);
        view.pauseView.performClick();
        waitFor(() -> tv.transport.state == TransportState.PAUSED_PLAYBACK);
        view.playView.performClick();
        waitFor(() -> tv.transport.state == TransportState.PLAYING);
        view.seekBar.setProgress(50);
        shadowOf(view.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(view.seekBar);
        waitFor(() -> tv.transport.position() >= 300 && tv.transport.position() < 305);
        view.volumeUpView.performClick();
        waitFor(() -> tv.rendering.volume == 40);
        // The TV's own remote: its event sets the volume that the next step starts from.
        tv.rendering.setVolume(new UnsignedIntegerFourBytes(0), "Master", new UnsignedIntegerTwoBytes(70));
        waitFor(() -> CastManager.instance.volume == 70);
        view.volumeDownView.performClick();
        // From the 70 set by the remote, the down step reaches 60, so each step moves the volume
        // by 10.
        waitFor(() -> tv.rendering.volume == 60);
    }

    @Test
    public void switchingTvMovesTheCast() throws Exception {
        TvRenderer other = new TvRenderer("Other TV");
        try {
            CastManager.instance.upnpService.getRegistry().addDevice(other.device);
            view.changeTv.performClick();
            pick("Other TV", 2);
            // Switching stops the first renderer and plays the same URI on the new one.
            waitFor(() -> other.transport.state == TransportState.PLAYING && tv.transport.state == TransportState.STOPPED);
            assertEquals(tv.transport.uri, other.transport.uri);
            // Waits until the panel names the new TV and its played time reaches 2000, so the
            // poller has run against the new renderer.
            waitFor(() -> view.tvName.getText().toString().equals("Other TV") && view.castNowTime >= 2000);
            assertEquals(1, view.dlnaState);
        } finally {
            other.close();
        }
    }

    @Test
    public void leavingThePageKeepsTheDotWhichReopensThePageOnTheCast() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The float dot is the last child the app adds to the main activity's content root.
        CastFloatView dot = (CastFloatView) root.getChildAt(root.getChildCount() - 1);
        waitFor(() -> view.dlnaState == 1);
        // Destroying the live page ends the panel but not the cast, so the dot must stay visible.
        page.pause().stop().destroy();
        idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        dot.performClick();
        // The dot's click starts LiveActivity, and building from that intent must reopen the panel
        // on the running cast.
        LiveActivity again = Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> again.findViewById(VideoCastView.CAST_VIEW_ID) != null);
        VideoCastView panel = again.findViewById(VideoCastView.CAST_VIEW_ID);
        waitFor(() -> "Stand-in TV".equals(panel.tvName.getText().toString()) && panel.castNowTime > 0);
        assertEquals(TransportState.PLAYING, tv.transport.state);
    }

    @Test
    public void quitStopsTheTvAndThePollerThenWaitsInRealTime() throws Exception {
        view.quitView.performClick();
        waitFor(() -> tv.transport.state == TransportState.STOPPED);
        // Quit also removes the panel from its parent.
        assertNull(view.getParent());
        // With polling off the poller idles; its wait must not move the app's clock.
        waitFor(() -> !CastManager.instance.positionTask.isPolling());
        long clock = SystemClock.uptimeMillis();
        Thread.sleep(1_500); // past the poll that was under way
        // Any advance under 5000 ms passes, so only a wait that moves the app's clock by seconds
        // fails.
        assertTrue(SystemClock.uptimeMillis() - clock < 5_000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits on the real clock, not for a count of polls: the UPnP replies come from other threads,
     * so on a loaded machine they can take many seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Stops after 30 s of wall time, then asserts once more, so a condition that turns true at
        // the last moment still passes.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
