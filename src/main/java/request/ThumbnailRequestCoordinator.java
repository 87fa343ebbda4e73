package request;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

/**
 * A coordinator for a full sized {@link Request} and a thumbnail {@link Request} that attempts to
 * avoid showing the thumbnail if the full sized image is loaded quickly enough.
 */
public class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
  public RequestCoordinator parent;
  public Request first;
  public Request second;

  public ThumbnailRequestCoordinator() {
    this(null);
  }

  public ThumbnailRequestCoordinator(RequestCoordinator parent) {
    this.parent = parent;
  }

  /**
   * This must run before any other method, because first and second are used without null checks.
   */
  public void setRequests(Request full, Request thumb) {
    this.first = full;
    this.second = thumb;
  }

  @Override
  public boolean canSetImage(Request request) {
    // The thumbnail may set its image only while the full request has none. The full request may
    // always set its image, subject to the parent.
    return parentCanSetImage() && (request.equals(first) || !first.isResourceSet());
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    // Only the full request reports status, and only while nothing is shown here or in a parent.
    return parentCanNotifyStatusChanged() && request.equals(first) && !isAnyResourceSet();
  }

  @Override
  public boolean isAnyResourceSet() {
    return parentIsAnyResourceSet() || isResourceSet();
  }

  @Override
  public void begin() {
    first.begin();
    second.begin();
  }

  @Override
  public void pause() {
    first.pause();
    second.pause();
  }

  @Override
  public void clear() {
    second.clear();
    first.clear();
  }

  @Override
  public boolean isRunning() {
    // Running, cancelled, failed and paused follow the full request alone. Complete and
    // resource-set count either request.
    return first.isRunning();
  }

  @Override
  public boolean isComplete() {
    return first.isComplete() || second.isComplete();
  }

  @Override
  public boolean isResourceSet() {
    return first.isResourceSet() || second.isResourceSet();
  }

  @Override
  public boolean isCancelled() {
    return first.isCancelled();
  }

  @Override
  public boolean isFailed() {
    return first.isFailed();
  }

  @Override
  public boolean isPaused() {
    return first.isPaused();
  }

  @Override
  public void onRequestSuccess(Request request) {
    // Only the full request's success reaches the parent and stops an unfinished thumbnail. A
    // thumbnail success does nothing.
    if (!request.equals(second)) {
      if (parent != null) {
        parent.onRequestSuccess(this);
      }
      // If the second request succeeds, we'll leave it running for future loads.
      if (!second.isComplete()) {
        second.clear();
      }
    }
  }

  public void beginIfNotRunning() {
    if (!second.isRunning()) {
      second.begin();
    }
    if (!first.isRunning()) {
      first.begin();
    }
  }

  @Override
  public void recycle() {
    first.recycle();
    second.recycle();
  }

  public final boolean parentCanNotifyStatusChanged() {
    return parent == null || parent.canNotifyStatusChanged(this);
  }

  public final boolean parentCanSetImage() {
    return parent == null || parent.canSetImage(this);
  }

  public final boolean parentIsAnyResourceSet() {
    return parent != null && parent.isAnyResourceSet();
  }
}
