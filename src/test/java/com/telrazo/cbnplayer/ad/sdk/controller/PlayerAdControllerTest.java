/*
 * These Robolectric tests drive a CBNMainPlayer with two ad controllers. A start controller must
 * play an ad before the content and hand over to it when the ad is skipped. A float controller
 * must show an ad when the fullscreen player is paused and hide it again. setUp gives
 * ShadowMediaPlayer a fixed duration for every source and queues one content video. await polls
 * while idling the main looper, and beacon reads the query parameters the server recorded for a
 * path.
 */
package com.telrazo.cbnplayer.ad.sdk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.ad.sdk.CBNAdInfo;
import com.telrazo.cbnplayer.model.VideoModel;
import com.telrazo.cbnplayer.player.CBNMainPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import testsupport.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class PlayerAdControllerTest {
    private StubServer server;
    private Activity activity;
    private CBNMainPlayer player;
    /**
     * Ads passed to the click listeners are collected here, and each test expects exactly one
     * click.
     */
    private final List<CBNAdInfo> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        server = StubBackend.start();
        // MediaInfo(10_000, 0) makes every data source report a duration of 10 000 ms and a
        // preparation delay of 0 ms.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new CBNMainPlayer(activity);
        // System.nanoTime makes the play tag differ on each run of setUp.
        player.setPlayTag("ad" + System.nanoTime());
        player.setNeedShowWifiTip(false);
        activity.setContentView(player);
        List<VideoModel> content = new ArrayList<>();
        content.add(new VideoModel("http://127.0.0.1/content.mp4", "content"));
        player.setUp(content, false, 0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The wait is up to 100 rounds of 50 ms, about five seconds; the final assertTrue fails
        // the test if the condition is still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean beacon(String path, String key, String value) {
        return beacon(path, key, value, 0);
    }

    /**
     * from skips beacons recorded earlier. For example, with three earlier beacons, from = 3
     * checks only the fourth one onward.
     */
    private boolean beacon(String path, String key, String value, int from) {
        List<Map<String, String>> beacons = server.beacons(path);
        // beacons returns a copy, so taking a subList here cannot change the server's record.
        for (Map<String, String> q : beacons.subList(from, beacons.size())) if (value.equals(q.get(key))) return true;
        return false;
    }

    @Test
    public void preRollAdPlaysFirstIsReportedAndThenTheContentPlays() throws Exception {
        player.setOnClickVideoAdListener(clicked::add);
        player.bindAdController(new PlayerStartAdController(activity, false, "1001"));
        player.startPlayLogic();
        // The ad is requested first, so playback has not begun when startPlayLogic returns.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());

        await(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertTrue(player.isAdModel());
        assertTrue(player.getCurrPlayUrl().endsWith("/media/ad-start.mp4"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.jump_ad).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.switchPlaySpeed).getVisibility());
        // The test requires eca=imp on /ad.gif for the impression and, after the click below,
        // ev=ck on /monitor.gif.
        await(() -> beacon("/ad.gif", "eca", "imp"));

        player.findViewById(R.id.ad_open).performClick();
        assertEquals(1, clicked.size());
        await(() -> beacon("/monitor.gif", "ev", "ck"));

        // Skipping the ad must turn ad mode off, switch to the content URL and keep playing.
        player.findViewById(R.id.jump_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isAdModel());
        assertEquals("http://127.0.0.1/content.mp4", player.getCurrPlayUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void preRollAdPlaysBeforeTheItemPlaybackStartsAt() throws Exception {
        List<VideoModel> content = new ArrayList<>();
        content.add(new VideoModel("http://127.0.0.1/intro.mp4", "intro"));
        content.add(new VideoModel("http://127.0.0.1/content.mp4", "content"));
        // Playback starts at index 1. The ad must still come first, and skipping it must continue
        // with the item at index 1, not the intro.
        player.setUp(content, false, 1);
        player.bindAdController(new PlayerStartAdController(activity, false, "1001"));
        player.startPlayLogic();
        await(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertTrue(player.getCurrPlayUrl().endsWith("/media/ad-start.mp4"));

        player.findViewById(R.id.jump_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/content.mp4", player.getCurrPlayUrl());
    }

    @Test
    public void pauseAdShowsOnFullscreenPauseAndHidesOnPlay() throws Exception {
        // The count is taken before the controller exists, so later checks see only monitor
        // beacons sent during this test.
        int shownBefore = server.beacons("/monitor.gif").size();
        PlayerFloatAdController ad = new PlayerFloatAdController(activity, false, "1002");
        // The controller counts as ready once adImage has a click listener.
        await(() -> ad.adImage.hasOnClickListeners());
        // This pause lets any early report arrive, so the assertion below shows that no impression
        // is sent while the ad is loaded but not yet shown.
        Thread.sleep(300);
        assertFalse("no impression before the ad shows", beacon("/monitor.gif", "slot", "1002", shownBefore));
        player.setOnPlayerClickAdListener(clicked::add);
        player.bindAdController(ad);
        // Playback starts inline and then fullscreen is entered, and the ad is tested on the
        // player returned by getFullWindowPlayer.
        player.getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.getFullscreenButton().performClick();
        GSYVideoPlayer full = player.getFullWindowPlayer();

        // The first press pauses the fullscreen player. The ad layout must then be visible and
        // attached, and its impression must be reported.
        full.getStartButton().performClick();
        assertEquals(View.VISIBLE, ad.adLayout.getVisibility());
        assertNotNull(ad.adLayout.getParent());
        await(() -> beacon("/ad.gif", "eca", "imp"));
        await(() -> beacon("/monitor.gif", "slot", "1002", shownBefore));
        ad.adImage.performClick();
        assertEquals(1, clicked.size());

        // The second press resumes and hides the ad. The third press pauses again, and the cancel
        // image must hide the ad as well.
        full.getStartButton().performClick();
        assertEquals(View.GONE, ad.adLayout.getVisibility());
        full.getStartButton().performClick();
        ad.mCancelImg.performClick();
        assertEquals(View.GONE, ad.adLayout.getVisibility());
    }
}
