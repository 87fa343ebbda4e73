/*
 * Boots the app in a Robolectric run with native graphics and a 360 by 640 dp screen, so that
 * drawing the decor view into a bitmap gives real pixels. start waits for the home screen to load,
 * clicks the chosen tab and waits again, then renders and saves the whole window. The output path
 * can be changed with -Dscreen.
 */
package io.dcloud.H5074A4C4.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.dcloud.H5074A4C4.R;
import testsupport.StubBackend;

/**
 * The app's start (not a test; see README): starts the stub server, launches NewMainActivity
 * against it, taps the bottom bar item given by -Dtab (0 to 3, default 0) and writes what the
 * screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubBackend.start();
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        run(3000);
        ViewGroup bar = activity.findViewById(R.id.bbl);
        // An index past the bar's children makes getChildAt return null and fails on performClick,
        // and a non-numeric -Dtab fails in parseInt.
        bar.getChildAt(Integer.parseInt(System.getProperty("tab", "0"))).performClick();
        run(3000);
        View screen = activity.getWindow().getDecorView();
        // setup has laid out the decor view, so its size is the window's: at xhdpi (2 px per dp)
        // the w360dp-h640dp screen gives a 720 by 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screen", "target/screen.png"));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }

    /** Lets the app run for the given time, so that the stub server's answers arrive. */
    private static void run(long millis) throws InterruptedException {
        // Sleeps in 50 ms steps rather than idling once, because replies are posted to the main
        // looper from other threads while the wait goes on; the last idle runs whatever was posted
        // during the final sleep.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
