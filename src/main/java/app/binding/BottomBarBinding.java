/*
 * Gives typed, ready-made references to the views of the home bottom bar layout so callers skip
 * repeated ID lookups. Either inflate overload builds the view tree and passes its root to bind,
 * which looks up the required children by ID in a fixed order and builds the binding only if every
 * one is found. The first child it cannot find ends the search with an exception that names that
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.BottomBarItem;
import io.dcloud.H5074A4C4.widgets.BottomBarLayout;

public final class BottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomBarLayout bottomBarLayout;

  @NonNull
  public final BottomBarItem bottomBarItem;

  /**
   * bind passes the root view for both this field and rootView, so the two refer to one object;
   * only a direct constructor call can make them differ.
   */
  @NonNull
  public final LinearLayout containerLayout;

  public BottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull BottomBarLayout bottomBarLayout, @NonNull BottomBarItem bottomBarItem,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarItem = bottomBarItem;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view yet; the separate addView below means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.widget_home_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to the shared error path below, with id still
    // holding the ID being searched when the break happened.
    missingId: {
      id = R.id.bbl;
      BottomBarLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.bottombar_circle;
      BottomBarItem bottomBarItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarItem == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both children were already found.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new BottomBarBinding((LinearLayout) rootView, bottomBarLayout, bottomBarItem,
          containerLayout);
    }
    // getResourceName returns a full name of the form package:id/entry, so a missing
    // bottombar_circle gives a message ending in id/bottombar_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
