/*
 * Robolectric test for PipMainPlayer inside a host activity that turns the float button into a
 * request for picture-in-picture. The host forwards each mode change to the player, which hides
 * its widget layer while in picture-in-picture and shows it again afterwards.
 */
package com.telrazo.cbnplayer.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.model.VideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PipMainPlayerTest {
    /** A page that hosts the player and hands its float button to picture-in-picture. */
    public static class Host extends Activity {
        /**
         * Set in onCreate, so it exists once the activity is set up.
         */
        PipMainPlayer player;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            player = new PipMainPlayer(this);
            // The float button enters picture-in-picture instead of opening an overlay window.
            player.setOnClickToFloatListener(v -> enterPictureInPictureMode(new PictureInPictureParams.Builder().build()));
            setContentView(player);
        }

        @Override
        public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
            // The player depends on the host to tell it the mode; it does not observe the change
            // itself.
            player.setIsPipMode(isInPictureInPictureMode);
        }
    }

    @Test
    public void floatButtonEntersPictureInPictureWhichHidesTheWidgets() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Without this system feature the picture-in-picture request would not be honored.
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        host.player.setNeedShowWifiTip(false);
        host.player.setUp(Collections.singletonList(new VideoModel("http://127.0.0.1/a.mp4", "news")), false, 0);
        host.player.getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        host.player.findViewById(R.id.iv_to_float).performClick();
        assertTrue(host.isInPictureInPictureMode());
        // the system tells the host when its mode changes
        host.onPictureInPictureModeChanged(true, host.getResources().getConfiguration());
        // In picture-in-picture the whole widget layer is gone, and leaving the mode makes it
        // visible again.
        assertEquals(View.GONE, host.player.findViewById(R.id.rl_all_widget).getVisibility());
        host.onPictureInPictureModeChanged(false, host.getResources().getConfiguration());
        assertEquals(View.VISIBLE, host.player.findViewById(R.id.rl_all_widget).getVisibility());
    }
}
