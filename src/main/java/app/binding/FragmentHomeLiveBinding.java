/*
 * Gives typed access to the fragment_home_live layout: a CoordinatorLayout root with two icon
 * images and a Toolbar. inflate builds the layout and passes its root to bind. bind resolves the
 * three ids in a fixed order. It throws a NullPointerException naming the first one that is
 * missing, so a binding returned by bind holds non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeLiveBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivMainDrawIcon;

  @NonNull
  public final ImageView ivMainSearch;

  @NonNull
  public final Toolbar toolbar;

  public FragmentHomeLiveBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull ImageView ivMainDrawIcon,
                                 @NonNull ImageView ivMainSearch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivMainDrawIcon = ivMainDrawIcon;
    this.ivMainSearch = ivMainSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is attached afterwards, so it must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_main_draw_icon;
      ImageView ivMainDrawIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainDrawIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_search;
      ImageView ivMainSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivMainSearch == null) {
        break missingId;
      }

      // The Toolbar must be the AppCompat Toolbar type that the field declares. The lookup result
      // is assigned to that type.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all three children were found.
      return new FragmentHomeLiveBinding((CoordinatorLayout) rootView, ivMainDrawIcon, ivMainSearch,
          toolbar);
    }
    // The name comes from the id left by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
