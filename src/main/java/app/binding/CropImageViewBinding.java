/*
 * Binds the crop view's overlay, progress bar and image view after inflating them directly into a
 * parent the caller supplies. No parent-less inflate exists: the parent becomes the binding's
 * root, so getRoot returns that caller-owned parent, and bind searches beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.utils.imagepicker.CropOverlayView;

public final class CropImageViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final ProgressBar cropProgressBar;

  @NonNull
  public final ImageView imageViewImage;

  public CropImageViewBinding(@NonNull View rootView, @NonNull CropOverlayView cropOverlay,
      @NonNull ProgressBar cropProgressBar, @NonNull ImageView imageViewImage) {
    this.rootView = rootView;
    this.cropOverlay = cropOverlay;
    this.cropProgressBar = cropProgressBar;
    this.imageViewImage = imageViewImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check enforces the @NonNull contract at runtime and fails fast with the
    // parameter name, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, which is why bind is given parent rather than the inflate result.
    inflater.inflate(R.layout.crop_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CropImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups is overlay, progress bar, image; the first absent view is the one
      // named in the exception.
      id = R.id.CropOverlayView;
      CropOverlayView cropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlay == null) {
        break missingId;
      }

      id = R.id.CropProgressBar;
      ProgressBar cropProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cropProgressBar == null) {
        break missingId;
      }

      id = R.id.ImageView_image;
      ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImage == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so bind accepts any container type, unlike
      // bindings that cast their root.
      return new CropImageViewBinding(rootView, cropOverlay, cropProgressBar, imageViewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
