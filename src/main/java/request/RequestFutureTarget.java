/*
 * Blocks a caller thread until an image load delivers a resource or fails, and exposes the outcome
 * as a Future. The load side reports through onResourceReady and onLoadFailed, which record the
 * outcome under this object's lock and wake waiters through the Waiter. doGet checks those flags,
 * waits on this object's monitor, then checks them again. Cancelling with interruption posts this
 * object to the Handler, whose run() clears the Request on that thread. getSize always reports the
 * width and height given at construction.
 */
package request;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;

/**
 * A {@link java.util.concurrent.Future} that waits for the resource of a request.
 *
 * @param <T> The model type.
 * @param <R> The type of resource requested.
 */
public class RequestFutureTarget<T, R> implements FutureTarget<R>, Runnable {

  /**
   * Shared Waiter that uses plain Object.wait and notifyAll; the five-argument constructor lets a
   * different Waiter be supplied.
   */
  public static final Waiter DEFAULT_WAITER = new Waiter();

  public final Handler handler;
  public final int width;
  public final int height;
  public final boolean assertBackground;
  public final Waiter waiter;

  public R resource;
  public Request request;

  /**
   * These flags are read and written only inside synchronized methods; isDone becomes true through
   * isCancelled or resultReceived, and loadFailed alone does not make it true.
   */
  public boolean isCancelled;
  public Exception exception;
  public boolean resultReceived;
  public boolean loadFailed;

  public RequestFutureTarget(Handler handler, int width, int height) {
    // assertBackground is true by default, so doGet calls Util.assertBackgroundThread before it
    // reads any state.
    this(handler, width, height, true /*assertBackground*/, DEFAULT_WAITER);
  }

  public RequestFutureTarget(
      Handler handler,
      int width,
      int height,
      boolean assertBackground,
      Waiter waiter) {
    this.handler = handler;
    this.width = width;
    this.height = height;
    this.assertBackground = assertBackground;
    this.waiter = waiter;
  }

  @Override
  public synchronized boolean cancel(boolean mayInterruptIfRunning) {
    // A repeated cancel reports true without notifying again.
    if (isCancelled) {
      return true;
    }

    // Only an unfinished future changes state: after onResourceReady, result is false and nothing
    // is set.
    final boolean result = !isDone();

    if (result) {
      isCancelled = true;
      if (mayInterruptIfRunning) {
        // clear() does not clear the request here; it posts this object to the Handler so that
        // run() clears it on that thread.
        clear();
      }
      waiter.notifyWaiter(this);
    }
    return result;
  }

  @Override
  public R get() throws InterruptedException, ExecutionException {
    try {
      // A null timeout makes doGet wait with Object.wait(0), which has no time limit, so the
      // TimeoutException branch is not expected on this path.
      return doGet(null /*timeout*/);
    } catch (TimeoutException e) {
      // This should never happen.
      throw new AssertionError(e);
    }
  }

  @Override
  public R get(long time, TimeUnit timeUnit)
      throws InterruptedException, ExecutionException, TimeoutException {
    // Example: get(0, SECONDS) gives 0 ms, so doGet skips waiting and throws TimeoutException at
    // once unless an outcome is already recorded.
    return doGet(timeUnit.toMillis(time));
  }

  @Override
  public synchronized boolean isCancelled() {
    return isCancelled;
  }

  @Override
  public synchronized boolean isDone() {
    return isCancelled || resultReceived;
  }

  public final synchronized R doGet(Long timeoutMillis)
      throws ExecutionException, InterruptedException, TimeoutException {
    if (assertBackground) {
      // Rejects a call from the main thread, which the wait below would otherwise block.
      Util.assertBackgroundThread();
    }

    // An outcome that is already known returns or throws here, so no wait starts after notifyAll
    // has already run.
    if (isCancelled) {
      throw new CancellationException();
    } else if (loadFailed) {
      throw new ExecutionException(exception);
    } else if (resultReceived) {
      return resource;
    }

    if (timeoutMillis == null) {
      // wait releases this monitor so the synchronized callbacks can run and notify; it may return
      // early, which is why the flags are checked again below.
      waiter.waitFor(this, 0 /*timeoutMillis*/);
    } else if (timeoutMillis > 0) {
      waiter.waitFor(this, timeoutMillis);
    }

    // doGet might spuriously wake up, so we also explicitly check for Thread interruption.
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }

    // After waking, a recorded failure takes precedence over cancellation; if neither is set and
    // no result arrived, the wait ran out.
    if (loadFailed) {
      throw new ExecutionException(exception);
    } else if (isCancelled) {
      throw new CancellationException();
    } else if (!resultReceived) {
      throw new TimeoutException();
    }

    return resource;
  }

  @Override
  public synchronized void onLoadFailed(Exception e, Drawable errorDrawable) {
    // The flag is set before notifying so a woken doGet sees the failure.
    this.loadFailed = true;
    this.exception = e;
    waiter.notifyWaiter(this);
  }

  @Override
  public synchronized void onResourceReady(R resource, GlideAnimation<? super R> glideAnimation) {
    this.resultReceived = true;
    this.resource = resource;
    waiter.notifyWaiter(this);
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public Request getRequest() {
    return request;
  }

  @Override
  public void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public void getSize(SizeReadyCallback cb) {
    // Reports the fixed size at once, so the load never waits for a layout measurement.
    cb.onSizeReady(width, height);
  }

  @Override
  public void run() {
    // Runs on the Handler's thread after clear(); with no Request set it does nothing.
    if (request != null) {
      request.clear();
      // false keeps cancel from calling clear() and posting this object a second time.
      cancel(false /*mayInterruptIfRunning*/);
    }
  }

  @Override public void onStart() {
    // Do nothing.
  }

  @Override public void onStop() {
    // Do nothing.
  }

  @Override public void onDestroy() {
    // Do nothing.
  }

  @Override
  public void clear() {
    handler.post(this);
  }

  public static class Waiter {
    /**
     * The caller must hold toWaitOn's monitor; each caller here is a synchronized method on that
     * same object.
     */
    public void waitFor(Object toWaitOn, long timeoutMillis) throws InterruptedException {
      toWaitOn.wait(timeoutMillis);
    }

    public void notifyWaiter(Object toNotify) {
      toNotify.notifyAll();
    }
  }
}
