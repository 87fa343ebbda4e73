package request;

import com.bumptech.glide.load.engine.Resource;

/**
 * A callback that can receive either a result or an exception.
 */
public interface ResourceCallback {
  /**
   * Receives the resource wrapper, not the bare value. Failures arrive through onLoadFailed
   * instead.
   */
  void onResourceReady(Resource<?> resource);

  void onLoadFailed(Exception e);
}
