/*
 * Robolectric tests for CBNMainPlayer on its own and through CBNPlayerHelper, with media faked as
 * 10 s clips and the main looper advanced by hand. They cover play, pause, seek, moving on to the
 * next item after completion or an error, mute, and speed. They also cover quality switching,
 * handing playback to a fullscreen copy and back, and the mobile-data prompt. The fullscreen copy
 * drives the same per-key manager as the inline player, so the tests check playback state through
 * that manager.
 */
package com.telrazo.cbnplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.manager.CustomManager;
import com.telrazo.cbnplayer.model.VideoModel;

import io.dcloud.H5074A4C4.utils.CBNPlayerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CBNMainPlayerTest {
    private Activity activity;
    private CBNMainPlayer player;
    /**
     * The newest MediaPlayer, captured by the create listener, so the mute test can read its
     * volume through its shadow.
     */
    private MediaPlayer created;

    @Before
    public void setUp() {
        // Every URL claims a 10,000 ms duration, which fixes the timings used below.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> created = mediaPlayer);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new CBNMainPlayer(activity);
        // A distinct tag for each test, set before the view is attached.
        player.setPlayTag("test" + System.nanoTime());
        // Keeps start clicks from stopping at a network prompt; only the helper test at the end
        // brings one up, and it does so on purpose.
        player.setNeedShowWifiTip(false);
        activity.setContentView(player);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward, which is what advances the fake playback position.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Each title is "title " plus its URL, which is the text the title view is later checked
     * against.
     */
    private List<VideoModel> list(String... urls) {
        List<VideoModel> list = new ArrayList<>();
        for (String url : urls) list.add(new VideoModel(url, "title " + url));
        return list;
    }

    /**
     * The manager is looked up by the player's key, and fullscreen copies resolve to the same one.
     */
    private CustomManager manager() {
        return CustomManager.getCustomManager(player.getKey());
    }

    @Test
    public void playsPausesSeeksAndGoesOnToTheNextItem() {
        player.setUp(list("http://127.0.0.1/a.mp4", "http://127.0.0.1/b.mp4"), false, 0);
        player.getStartButton().performClick();
        idle();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertTrue(manager().isPlaying());

        // The mini play button pauses; the main start button then resumes.
        player.findViewById(R.id.iv_play_mini).performClick();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertFalse(manager().isPlaying());
        player.getStartButton().performClick();
        assertTrue(manager().isPlaying());

        android.widget.SeekBar seek = player.findViewById(R.id.progress);
        // Setting the progress does not fire the touch callback, so the seek is completed by
        // calling `onStopTrackingTouch` directly.
        seek.setProgress(50);
        player.onStopTrackingTouch(seek);
        idle();
        // With a 10,000 ms duration, progress 50 should land near 5000 ms, within 300 ms.
        assertEquals(5000, player.getCurrentPositionWhenPlaying(), 300);

        // Moving 6000 ms from about 5000 ms passes the 10,000 ms end, so completion moves on to
        // b.mp4 and starts it.
        idleFor(6000);
        idle();
        assertEquals("title http://127.0.0.1/b.mp4", player.getTitleTextView().getText().toString());
        assertEquals("http://127.0.0.1/b.mp4", player.getCurrPlayUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void anErrorPlaysTheNextItemAndTheLastEndShowsReplay() {
        // Preparing bad.mp4 throws IOException, which sends the player down its error path to the
        // next item.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1/bad.mp4"), new IOException("gone"));
        player.setUp(list("http://127.0.0.1/bad.mp4", "http://127.0.0.1/b.mp4"), false, 0);
        player.getStartButton().performClick();
        idle();
        assertEquals("http://127.0.0.1/b.mp4", player.getCurrPlayUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // 11,000 ms is past the 10,000 ms end of the last item, and with nothing left the state
        // stays AUTO_COMPLETE.
        idleFor(11_000);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player.getCurrentState());
        // On a completed list the start button replays.
        player.getStartButton().performClick();
        idle();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void muteButtonSilencesThePlayer() {
        player.setUp(list("http://127.0.0.1/a.mp4"), false, 0);
        player.getStartButton().performClick();
        idle();
        player.getOpenMuteButton().performClick();
        // Mute sets the volume to 0 and unmute back to 1; the left channel stands for both.
        assertEquals(0f, shadowOf(created).getLeftVolume(), 0f);
        player.getOpenMuteButton().performClick();
        assertEquals(1f, shadowOf(created).getLeftVolume(), 0f);
    }

    @Test
    public void fullscreenTakesThePlaybackAndTheBackKeyReturnsIt() {
        // Goes through the helper the way an app page would: set up, apply options, then start.
        CBNPlayerHelper helper = new CBNPlayerHelper(activity, player, new CbnPlayerController(activity, player));
        helper.setUpVideo("news", "http://127.0.0.1/a.mp4", null, false);
        helper.startVideoWithOptions();
        helper.startPlayback();
        idle();
        player.getFullscreenButton().performClick();
        GSYVideoPlayer full = player.getFullWindowPlayer();
        assertNotNull(full);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, full.getCurrentState());
        // Pausing in fullscreen stops the shared manager, which shows the two views drive one
        // playback.
        full.getStartButton().performClick();
        assertFalse(manager().isPlaying());

        // Back while in fullscreen is consumed: it closes the copy and hands the paused state back
        // to the inline player.
        assertTrue(helper.handleBackPressed());
        assertNull(player.getFullWindowPlayer());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        player.getStartButton().performClick();
        assertTrue(manager().isPlaying());
        // Outside fullscreen, back is not consumed, and playback is stopped as well.
        assertFalse(helper.handleBackPressed());
        assertFalse(manager().isPlaying());
    }

    @Test
    public void speedButtonChangesThePlaybackSpeedAndIsHiddenForLive() {
        player.setUp(list("http://127.0.0.1/a.mp4"), false, 0);
        player.getStartButton().performClick();
        idle();
        // The speed switch opens a menu; change_speed_03 is the 1.5x entry, applied to both the
        // player and its manager.
        player.findViewById(R.id.switchPlaySpeed).performClick();
        ((TextView) player.findViewById(R.id.change_speed_03)).performClick();
        assertEquals(1.5f, player.getSpeed(), 0f);
        assertEquals(1.5f, CustomManager.getCustomManager(player.getKey()).getSpeed(), 0f);

        List<VideoModel> live = list("http://127.0.0.1/live.m3u8");
        // Live type 1 marks the item as live, and live playback hides the speed switch.
        live.get(0).setLiveType(1);
        player.setUp(live, false, 0);
        player.getStartButton().performClick();
        idle();
        assertEquals(View.GONE, player.findViewById(R.id.switchPlaySpeed).getVisibility());
    }

    @Test
    public void qualitySwitchKeepsThePositionAndAFailedOneKeepsTheOldUrl() {
        List<VideoModel> urls = list("http://127.0.0.1/main.mp4");
        urls.get(0).setVideoHdUrl("http://127.0.0.1/hd.mp4");
        urls.get(0).setVideoSdUrl("http://127.0.0.1/sd-broken.mp4");
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1/sd-broken.mp4"), new IOException("gone"));
        player.setUp(urls, false, 0);
        player.getStartButton().performClick();
        idle();
        // Three seconds of playback give a nonzero position to compare across the switch.
        idleFor(3000);
        // the display hands the render view its surface
        TextureView texture = (TextureView) ((ViewGroup) player.findViewById(R.id.surface_container)).getChildAt(0);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // Read only after the surface exists, because a quality switch is measured from this
        // position.
        int before = player.getCurrentPositionWhenPlaying();

        player.findViewById(R.id.switchSourceUrl).performClick();
        // change_url_02 selects the HD URL; the position must carry over to within 1000 ms and
        // playback must go on.
        player.findViewById(R.id.change_url_02).performClick();
        idle();
        assertEquals("http://127.0.0.1/hd.mp4", player.getCurrPlayUrl());
        assertEquals(before, player.getCurrentPositionWhenPlaying(), 1000);
        assertTrue(manager().isPlaying());

        player.findViewById(R.id.switchSourceUrl).performClick();
        // change_url_03 selects the SD URL, which fails to prepare; the player keeps the HD URL
        // and keeps playing.
        player.findViewById(R.id.change_url_03).performClick();
        idle();
        assertEquals("http://127.0.0.1/hd.mp4", player.getCurrPlayUrl());
        assertTrue(manager().isPlaying());
    }

    @Test
    public void aQualityChosenInFullscreenStaysAfterReturning() {
        List<VideoModel> urls = list("http://127.0.0.1/main.mp4");
        urls.get(0).setVideoHdUrl("http://127.0.0.1/hd.mp4");
        player.setUp(urls, false, 0);
        player.getStartButton().performClick();
        idle();
        player.getFullscreenButton().performClick();
        GSYVideoPlayer full = player.getFullWindowPlayer();
        // The fullscreen copy has its own surface container, so its texture has to be made
        // available separately.
        TextureView texture = (TextureView) ((ViewGroup) full.findViewById(R.id.surface_container)).getChildAt(0);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        full.findViewById(R.id.switchSourceUrl).performClick();
        full.findViewById(R.id.change_url_02).performClick();
        idle();
        assertEquals("http://127.0.0.1/hd.mp4", ((CBNMainPlayer) full).getCurrPlayUrl());
        // The quality label shown in fullscreen, kept to compare with the inline label after
        // returning.
        String label = ((TextView) full.findViewById(R.id.switchSourceUrl)).getText().toString();

        // In fullscreen the same button leaves fullscreen; the chosen URL, its label and playback
        // must all carry back.
        full.getFullscreenButton().performClick();
        idle();
        assertNull(player.getFullWindowPlayer());
        assertEquals("http://127.0.0.1/hd.mp4", player.getCurrPlayUrl());
        assertEquals(label, ((TextView) player.findViewById(R.id.switchSourceUrl)).getText().toString());
        assertTrue(manager().isPlaying());
    }

    @Test
    public void onMobileDataTheHelperAsksOnceBeforePlaying() {
        // Makes a connected mobile network the active one so the helper treats the connection as
        // not Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        CBNPlayerHelper helper = new CBNPlayerHelper(activity, player, new CbnPlayerController(activity, player));
        helper.setUpVideo("news", "http://127.0.0.1/a.mp4", null, false);
        helper.startVideoWithOptions();
        // With the player still idle, the helper shows a dialog instead of starting; only the
        // positive button starts playback.
        helper.checkNetworkAndPlay("16:9", null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // A second call shows no new dialog, since the latest dialog is still the first one, so
        // consent is asked once per helper.
        helper.checkNetworkAndPlay("16:9", null);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
