/*
 * Wraps the activity_main_new layout, a RelativeLayout root with one frame container, in a typed
 * object. inflate builds the tree and hands it to bind. bind returns a binding only when
 * fly_home_hut is present, and otherwise throws a NullPointerException with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The frame container found under the root by the fly_home_hut id; it is non-null in any binding
   * bind returns.
   */
  @NonNull
  public final FrameLayout flyHomeHut;

  public MainNewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flyHomeHut) {
    this.rootView = rootView;
    this.flyHomeHut = flyHomeHut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and without attaching it, as for an activity's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is a separate step below
    // that needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If fly_home_hut is absent, execution drops out of the block to the exception below with id
    // still set to it.
    missingId: {
      id = R.id.fly_home_hut;
      FrameLayout flyHomeHut = ViewBindings.findChildViewById(rootView, id);
      if (flyHomeHut == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or a ClassCastException is thrown.
      return new MainNewBinding((RelativeLayout) rootView, flyHomeHut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
