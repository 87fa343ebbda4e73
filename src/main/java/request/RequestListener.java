package request;

import com.bumptech.glide.request.target.Target;

/**
 * The listener is typed by model T and resource R, so the target it receives matches the requested
 * resource type.
 */
public interface RequestListener<T, R> {
  /**
   * Called when a load fails.
   *
   * @param e The exception.
   * @param model The model we were loading.
   * @param target The {@link Target} for the load.
   * @param isFirstResource True if this is the first resource to (possibly) be loaded.
   */
  boolean onLoadFailed(
      Exception e,
      T model,
      Target<R> target,
      boolean isFirstResource);

  /**
   * Called when the resource is ready.
   *
   * @param resource The loaded resource.
   * @param model The model that was loaded for the resource.
   * @param target The {@link Target} used for the load.
   * @param isFromMemoryCache True if this resource was returned from the memory cache.
   * @param isFirstResource True if this is the first resource to (possibly) be loaded.
   */
  boolean onResourceReady(
      R resource,
      T model,
      Target<R> target,
      boolean isFromMemoryCache,
      boolean isFirstResource);
}
