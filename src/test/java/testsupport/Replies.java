/*
 * Collects one asynchronous reply from code that takes a ProgressListener: onSuccess and onFailure
 * both store data, tag and outcome, and a test then calls await. success starts null, which is how
 * await tells "no reply yet" from a failure. A later reply overwrites an earlier one, and an
 * instance starts empty, so each request needs a fresh one.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.login.ProgressListener;

/** A ProgressListener that keeps the last reply; await() runs the main looper until one arrives. */
public class Replies implements ProgressListener {
    public Object data;
    public String tag;
    public Boolean success;

    @Override
    public <T> void onSuccess(T data, String tag) {
        reply(data, tag, true);
    }

    @Override
    public <T> void onFailure(T data, String tag) {
        reply(data, tag, false);
    }

    private void reply(Object data, String tag, boolean success) {
        this.data = data;
        this.tag = tag;
        this.success = success;
    }

    public Replies await() throws InterruptedException {
        // Polls in 10 ms sleeps for up to 10 s of real time, idling the main looper on each pass
        // so that replies posted there are delivered.
        for (long end = System.currentTimeMillis() + 10_000; success == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (success == null) throw new AssertionError("no reply");
        return this;
    }
}
