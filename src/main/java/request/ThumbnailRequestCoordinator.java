package request;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

/**
 * A coordinator for a full sized {@link Request} and a thumbnail {@link Request} that attempts to
 * avoid showing the thumbnail if the full sized image is loaded quickly enough.
 */
public class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
  public RequestCoordinator parent;
  public Request full;
  public Request thumb;

  public ThumbnailRequestCoordinator() {
    this(null);
  }

  public ThumbnailRequestCoordinator(RequestCoordinator parent) {
    this.parent = parent;
  }

  /**
   * This must run before any other method, because full and thumb are used without null checks.
   */
  public void setRequests(Request full, Request thumb) {
    this.full = full;
    this.thumb = thumb;
  }

  @Override
  public boolean canSetImage(Request request) {
    // The thumbnail may set its image only while the full request has none. The full request may
    // always set its image, subject to the parent.
    return parentCanSetImage() && (request.equals(full) || !full.isResourceSet());
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    // Only the full request reports status, and only while nothing is shown here or in a parent.
    return parentCanNotifyStatusChanged() && request.equals(full) && !isAnyResourceSet();
  }

  @Override
  public boolean isAnyResourceSet() {
    return parentIsAnyResourceSet() || isResourceSet();
  }

  @Override
  public void begin() {
    full.begin();
    thumb.begin();
  }

  @Override
  public void pause() {
    full.pause();
    thumb.pause();
  }

  @Override
  public void clear() {
    thumb.clear();
    full.clear();
  }

  @Override
  public boolean isRunning() {
    // Running, cancelled, failed and paused follow the full request alone. Complete and
    // resource-set count either request.
    return full.isRunning();
  }

  @Override
  public boolean isComplete() {
    return full.isComplete() || thumb.isComplete();
  }

  @Override
  public boolean isResourceSet() {
    return full.isResourceSet() || thumb.isResourceSet();
  }

  @Override
  public boolean isCancelled() {
    return full.isCancelled();
  }

  @Override
  public boolean isFailed() {
    return full.isFailed();
  }

  @Override
  public boolean isPaused() {
    return full.isPaused();
  }

  @Override
  public void onRequestSuccess(Request request) {
    // Only the full request's success reaches the parent and stops an unfinished thumbnail. A
    // thumbnail success does nothing.
    if (!request.equals(thumb)) {
      if (parent != null) {
        parent.onRequestSuccess(this);
      }
      // If the thumb request succeeds, we'll leave it running for future loads.
      if (!thumb.isComplete()) {
        thumb.clear();
      }
    }
  }

  public void beginIfNotRunning() {
    if (!thumb.isRunning()) {
      thumb.begin();
    }
    if (!full.isRunning()) {
      full.begin();
    }
  }

  @Override
  public void recycle() {
    full.recycle();
    thumb.recycle();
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
