package com.telrazo.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.ListView;

import com.telrazo.cast.upnp.service.UpnpDeviceService;

import java.util.function.BooleanSupplier;

import org.jupnp.support.model.TransportState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TvRenderer;

/**
 * The cast panel driving the stand-in TV. The TV is added to the app's UPnP registry the way its
 * discovery would receive it: multicast discovery needs a multicast-capable loopback, which the
 * test JVM does not have.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private static final String URL = "http://127.0.0.1/video.mp4?id=1&q=hd";
    private UpnpDeviceService service;
    private TvRenderer tv;
    private VideoCastView view;

    @Before
    public void castToTv() throws Exception {
        System.setProperty("upnp.interface", "lo");
        CastManager.instance = null;
        service = Robolectric.setupService(UpnpDeviceService.class);
        shadowOf(service.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service.getApplication(), UpnpDeviceService.class), service.onBind(null));
        tv = new TvRenderer("Stand-in TV");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new VideoCastView(activity);
        activity.setContentView(view);
        view.startCast(URL, activity);
        idle();
        CastManager.instance.upnpService.getRegistry().addDevice(tv.device);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listview_touping_dialog);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> tv.transport.state == TransportState.PLAYING);
    }

    @After
    public void tearDown() {
        CastManager.instance.discoveryTask.setPolling(false);
        CastManager.instance.discoveryTask.cancel(true);
        tv.close();
        service.onDestroy();
    }

    @Test
    public void pickedTvHoldsTheUrlAndPlays() {
        assertEquals(URL, tv.transport.uri);
        assertTrue(tv.transport.metadata, tv.transport.metadata.contains(">http://127.0.0.1/video.mp4?id=1&amp;q=hd</res>"));
        assertEquals("Stand-in TV", CastManager.instance.currentDevice.getName());
    }

    @Test
    public void panelShowsThePolledPosition() throws Exception {
        waitFor(() -> view.currentTimeText.getText().toString().equals("00:01"));
        assertEquals("Stand-in TV", view.tvName.getText().toString());
        assertEquals("10:00", view.endTimeText.getText().toString());
    }

    @Test
    public void controlsChangeTheTv() throws Exception {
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
    }

    @Test
    public void quitStopsTheTv() throws Exception {
        view.quitView.performClick();
        waitFor(() -> tv.transport.state == TransportState.STOPPED);
        assertNull(view.getParent());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits on the real clock, not for a count of polls: the UPnP replies come from other threads,
     * and while nothing plays CastPositionTask's SystemClock.sleep does not sleep under
     * Robolectric's paused clock, so on a loaded machine they can take many seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
