/*
 * Sends a down and an up MotionEvent to the root view at the target's centre, so the tap goes
 * through the window's normal touch dispatch. A view lying on top, or a parent that intercepts,
 * gets it just as it would on a device. The main looper is idled before, so pending layout is done
 * and sizes are known, and after, so work posted by the tap has run.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Taps a view as a user would: a touch at its centre, sent to its window, not a call of its listener. */
public final class Taps {
    private Taps() {
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden or zero-size view has no point a finger could reach, so the test fails here
        // instead of sending a touch that hits something else.
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives window coordinates, which the root view's dispatch expects; a
        // 100 by 40 view at (20, 600) is tapped at (70, 620).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same down time as the down event and 50 ms later, so the view sees a single short
        // gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
