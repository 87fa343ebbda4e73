/*
 * Wraps the item_home_header_looper layout, a constraint-rooted card holding a rounded image and a
 * caption, in a typed object. inflate builds the tree, and bind takes it or an existing tree and
 * resolves the two children in order. A missing child ends bind with a NullPointerException naming
 * that id, so callers get either a fully filled binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLooperHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to add to a container or hand to a list holder.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHomeLooper;

  @NonNull
  public final TextView tvHomeLooper;

  public HomeLooperHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHomeLooper, @NonNull TextView tvHomeLooper) {
    this.rootView = rootView;
    this.ivHomeLooper = ivHomeLooper;
    this.tvHomeLooper = tvHomeLooper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLooperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card's root layout params stay unresolved until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLooperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. The view is added to it below, and
    // only on request; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_home_header_looper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLooperHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The image is looked up before the caption. With both missing, only iv_home_looper is
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.iv_home_looper;
      RoundedImageView ivHomeLooper = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLooper == null) {
        break missingId;
      }

      id = R.id.tv_home_looper;
      TextView tvHomeLooper = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLooper == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new HomeLooperHeaderBinding((ConstraintLayout) rootView, ivHomeLooper, tvHomeLooper);
    }
    // The message carries the full package:type/entry name of the id still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
