/*
 * Binds the swipe-refresh list layout: a SwipeRefreshLayout and a RecyclerView under a
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind takes the root as
 * the content container, then resolves the recycler and the refresh layout by ID, and builds the
 * binding only if both are found; otherwise an exception names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class SwipeRefreshBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind passes the same root view for both this field and rootView; only a direct constructor
   * call can make them differ.
   */
  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public SwipeRefreshBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContent,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rootContent = rootContent;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching gives the root its layout params; addView
    // runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_swp_refresh_rly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a non-LinearLayout root throws ClassCastException before either
      // child is looked up.
      LinearLayout rootContent = (LinearLayout) rootView;

      // The recycler is looked up before the refresh layout; if both are missing, only
      // rly_widget_swp_refresh_rly is reported.
      id = R.id.rly_widget_swp_refresh_rly;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swp_widget_swp_refresh_rly;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new SwipeRefreshBinding((LinearLayout) rootView, rootContent, recyclerView,
          swipeRefresh);
    }
    // The message names the missing view by its full resource name, e.g. ending in
    // id/swp_widget_swp_refresh_rly when only the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
