/*
 * Wraps an item layout that shows an image, a time row with its text, and a title text under a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind. bind resolves four
 * required children in a fixed order and throws on the first one missing. A returned binding
 * therefore always has all four fields non-null and fixed for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.dcloud.H5074A4C4.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainFlashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView newestImage;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public MainFlashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView newestImage,
      @NonNull LinearLayout timeLayout, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.newestImage = newestImage;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the ConstraintLayout root; the parent, when
    // present, still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_main_flash, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFlashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Lookup order decides which missing view is reported: with both ll_time and
    // tv_main_flash_time absent, the break happens at ll_time and the error names only that id.
    missingId: {
      id = R.id.iv_main_flash_newest;
      ImageView newestImage = ViewBindings.findChildViewById(rootView, id);
      if (newestImage == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_main_flash_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_main_flash_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MainFlashBinding((ConstraintLayout) rootView, newestImage, timeLayout, timeText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
