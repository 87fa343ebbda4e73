/*
 * Wraps the tab_live_page_describe layout, a LinearLayout root holding one intro view, in a typed
 * object. inflate builds the tree and passes it to bind. bind finds the single required child or
 * throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.IntroView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivePageDescribeBinding implements ViewBinding {
  /**
   * The same LinearLayout that getRoot returns, which is the view to place in a tab or container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IntroView introView;

  public LivePageDescribeBinding(@NonNull LinearLayout rootView, @NonNull IntroView introView) {
    this.rootView = rootView;
    this.introView = introView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePageDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent to resolve layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePageDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only provides layout params. The add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_live_page_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePageDescribeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With only intro_view to check, id is always that id if the block is left early.
    missingId: {
      id = R.id.intro_view;
      IntroView introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LivePageDescribeBinding((LinearLayout) rootView, introView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
