/*
 * Binds a layout holding a RecyclerView between two mask ImageViews, rooted in a RelativeLayout.
 * Unlike the other bindings, the root is exposed twice, as rootView and as root. Inflation
 * delegates to bind, which throws naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class LayoutMainFlashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlashLeftMask;

  @NonNull
  public final ImageView ivFlashRightMask;

  /**
   * The same object as rootView, not a child lookup; both fields hold the cast root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvMainFlash;

  public LayoutMainFlashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFlashLeftMask, @NonNull ImageView ivFlashRightMask,
      @NonNull RelativeLayout root, @NonNull RecyclerView rvMainFlash) {
    this.rootView = rootView;
    this.ivFlashLeftMask = ivFlashLeftMask;
    this.ivFlashRightMask = ivFlashRightMask;
    this.root = root;
    this.rvMainFlash = rvMainFlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.layout_main_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainFlashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_flash_left_mask;
      ImageView ivFlashLeftMask = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLeftMask == null) {
        break missingId;
      }

      id = R.id.iv_flash_right_mask;
      ImageView ivFlashRightMask = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashRightMask == null) {
        break missingId;
      }

      // This cast runs before the RecyclerView lookup, so a root of the wrong type throws
      // ClassCastException even if rv_main_flash is also absent.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_main_flash;
      RecyclerView rvMainFlash = ViewBindings.findChildViewById(rootView, id);
      if (rvMainFlash == null) {
        break missingId;
      }

      // rootView is cast again here; it always succeeds because the same cast already passed
      // above.
      return new LayoutMainFlashBinding((RelativeLayout) rootView, ivFlashLeftMask,
          ivFlashRightMask, root, rvMainFlash);
    }
    // Reached only through a break, so id is one of the three looked-up ids, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
