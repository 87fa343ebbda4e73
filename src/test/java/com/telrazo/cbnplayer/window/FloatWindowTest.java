/*
 * Robolectric tests for moving inline playback into an overlay float window and back to a page.
 * Setup plays a 60 s fake clip for 3 s and reports a 1280x720 video size, which sets the window's
 * size. The float button hands the position over to a FloatingVideo, stops the inline manager and
 * finishes the page. The window can be dragged and closed, and its full button reopens the page at
 * the float's position. Both float singletons are released after each test so no window carries
 * over.
 */
package com.telrazo.cbnplayer.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.yhao.floatwindow.FloatActivity;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.manager.CustomManager;
import com.telrazo.cbnplayer.model.VideoModel;
import com.telrazo.cbnplayer.player.CBNMainPlayer;
import com.telrazo.cbnplayer.player.CbnPlayerController;

import floatwindow.FloatPlayerManager;
import io.dcloud.H5074A4C4.utils.CBNPlayerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private static final String URL = "http://127.0.0.1/a.mp4";
    private Activity page;
    private CBNMainPlayer player;

    @Before
    public void setUp() {
        // A 60,000 ms clip, so nothing reaches its end during a test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The overlay permission is granted by default; the first test revokes it to exercise the
        // request flow.
        ShadowSettings.setCanDrawOverlays(true);
        page = Robolectric.buildActivity(Activity.class).setup().get();
        player = new CBNMainPlayer(page);
        player.setPlayTag("float" + System.nanoTime());
        player.setNeedShowWifiTip(false);
        page.setContentView(player);
        player.setUp(Collections.singletonList(new VideoModel(URL, "news")), false, 0);
        player.getStartButton().performClick();
        // Three seconds of playback, the position the float is expected to continue from.
        idle(3000);
        // Reporting the video size is what gives the float window its 16:9 height.
        CustomManager.getCustomManager(player.getKey()).onVideoSizeChanged(null, 1280, 720);
    }

    /**
     * Both managers are static singletons, so skipping this release would leave a window or
     * playback behind for the next test.
     */
    @After
    public void tearDown() {
        FloatPlayerManager.releaseAll();
        GSYVideoFloatManager.releaseAllVideos();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs pending tasks, asserts that the window is showing, and unwraps the video player inside
     * it.
     */
    private static FloatingVideo floatVideo() {
        idle(0);
        assertTrue(FloatPlayerManager.getInstance().isShowing());
        return ((FloatPlayerView) FloatPlayerManager.getInstance().getFloatView()).getVideoPlayer();
    }

    @Test
    public void floatButtonAsksForTheOverlayThenPlaysOnInADraggableWindowAndCloseReleasesIt() {
        // Without the permission, the float click asks first; confirming starts FloatActivity,
        // which is built here and then given a RESULT_OK after the permission is turned on.
        ShadowSettings.setCanDrawOverlays(false);
        player.findViewById(R.id.iv_to_float).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent request = shadowOf(page.getApplication()).getNextStartedActivity();
        FloatActivity permission = Robolectric.buildActivity(FloatActivity.class, request).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivity(), Activity.RESULT_OK, null);
        FloatingVideo floating = floatVideo();
        // Once playback moves into the window the page finishes, and the inline manager no longer
        // plays.
        assertTrue(page.isFinishing());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, floating.getCurrentState());
        assertEquals(3000, floating.getCurrentPositionWhenPlaying(), 300);
        assertFalse(CustomManager.getCustomManager(player.getKey()).isPlaying());
        int w = page.getResources().getDisplayMetrics().widthPixels;
        View window = FloatPlayerManager.getInstance().getFloatView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        // Width is 0.55 of the screen, height keeps the 1280:720 ratio, and x starts at half the
        // screen; for a 1080 px screen that is 594, 334 and 540.
        assertEquals((int) (w * .55f), params.width);
        assertEquals((int) (w * .55f * 720 / 1280), params.height);
        assertEquals((int) (w * .5f), params.x);
        // Drags the window 200 px left and 50 px down; after release the manager reports x as 20.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, params.x, params.y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, params.x - 200, params.y + 50, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, params.x - 200, params.y + 50, 0));
        assertEquals(20, FloatPlayerManager.getInstance().getX());

        // The inline start button now controls the float and pauses it; resuming from the float
        // leaves the inline manager stopped.
        player.getStartButton().performClick();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, floating.getCurrentState());
        floating.getStartButton().performClick();
        assertFalse(CustomManager.getCustomManager(player.getKey()).isPlaying());

        // Closing clears the manager instance and stops float playback.
        floating.getCloseButton().performClick();
        assertNull(FloatPlayerManager.getInstance());
        assertFalse(GSYVideoFloatManager.instance().isPlaying());
    }

    @Test
    public void fullButtonBringsThePageBackAtTheFloatsPosition() {
        player.findViewById(R.id.iv_to_float).performClick();
        FloatingVideo floating = floatVideo();
        // Two more seconds bring the position to about 5000 ms.
        idle(2000);
        // The full button closes the window and starts the page again with the URL in an extra.
        floating.getStartFull().performClick();
        assertNull(FloatPlayerManager.getInstance());
        Intent back = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(URL, back.getStringExtra(FloatingVideo.KEY_FLOAT_VIDEO_PLAY_URL));

        Activity reopened = Robolectric.buildActivity(Activity.class, back).setup().get();
        CBNMainPlayer again = new CBNMainPlayer(reopened);
        reopened.setContentView(again);
        CBNPlayerHelper helper = new CBNPlayerHelper(reopened, again, new CbnPlayerController(reopened, again));
        helper.setUpVideo("news", URL, null, false);
        helper.startVideoWithOptions();
        helper.startPlayback();
        idle(0);
        // A player set up on the reopened page through the helper resumes near the float's 5000
        // ms.
        assertEquals(5000, again.getCurrentPositionWhenPlaying(), 300);
    }
}
