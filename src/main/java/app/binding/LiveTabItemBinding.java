/*
 * Binds the layout_live_tab_item layout, a LinearLayout holding one ImageView and one TextView.
 * inflate builds it and optionally attaches it to a parent. bind resolves both children or throws
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class LiveTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemTabName;

  @NonNull
  public final TextView tvItemTabName;

  public LiveTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemTabName,
      @NonNull TextView tvItemTabName) {
    this.rootView = rootView;
    this.ivItemTabName = ivItemTabName;
    this.tvItemTabName = tvItemTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root is returned for bind, and the parent, when
    // given, still provides its layout params.
    View root = inflater.inflate(R.layout.layout_live_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTabItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides the error: if both children are missing, only iv_item_tab_name is
      // reported, since the search stops at the first miss.
      id = R.id.iv_item_tab_name;
      ImageView ivItemTabName = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTabName == null) {
        break missingId;
      }

      id = R.id.tv_item_tab_name;
      TextView tvItemTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTabName == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout but has both children
      // present throws ClassCastException rather than the missing-view error.
      return new LiveTabItemBinding((LinearLayout) rootView, ivItemTabName, tvItemTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
