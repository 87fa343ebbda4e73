/*
 * Gives typed access to the fragment_home layout: a FrameLayout root holding a RecyclerView and a
 * CustomSwipeToRefresh. inflate builds the layout and passes its root to bind. bind looks up the
 * two children and throws a NullPointerException with the resource name of the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.CustomSwipeToRefresh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final CustomSwipeToRefresh swipeHome;

  public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvHome,
      @NonNull CustomSwipeToRefresh swipeHome) {
    this.rootView = rootView;
    this.rvHome = rvHome;
    this.swipeHome = swipeHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root. A
    // non-null parent is required when attachToParent is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      // swipeHome is found by the same descendant search, even though it is a custom refresh
      // widget, as long as its id matches.
      id = R.id.swipe_home;
      CustomSwipeToRefresh swipeHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeHome == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups, so a wrong root type throws
      // ClassCastException here.
      return new FragmentHomeBinding((FrameLayout) rootView, rvHome, swipeHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
