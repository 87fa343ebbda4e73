/*
 * Wraps the activity_outer_link layout, a constraint-rooted screen with a title bar, a web view
 * and a frame for video, in a typed object. inflate builds the tree and bind resolves the three
 * children in a fixed order. A missing child makes bind throw a NullPointerException naming it, so
 * callers receive every field set or nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.TitleBarCustomView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OuterLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The FrameLayout found by the flVideoContainer id, which is written in camel case, unlike the
   * underscore ids beside it.
   */
  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final TitleBarCustomView titlebarOuter;

  /**
   * The WebView found under the root; bind returns only when it exists.
   */
  @NonNull
  public final WebView webviewOuter;

  public OuterLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull TitleBarCustomView titlebarOuter,
      @NonNull WebView webviewOuter) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.titlebarOuter = titlebarOuter;
    this.webviewOuter = webviewOuter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OuterLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the full form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OuterLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. Adding happens below
    // on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_outer_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OuterLinkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order is video frame, title bar, then web view. Example: with the title bar missing, the
    // video frame is found, the web view is never searched, and titlebar_outer is reported.
    missingId: {
      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_outer;
      TitleBarCustomView titlebarOuter = ViewBindings.findChildViewById(rootView, id);
      if (titlebarOuter == null) {
        break missingId;
      }

      id = R.id.webview_outer;
      WebView webviewOuter = ViewBindings.findChildViewById(rootView, id);
      if (webviewOuter == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new OuterLinkBinding((ConstraintLayout) rootView, flVideoContainer, titlebarOuter,
          webviewOuter);
    }
    // Only the first missing id reaches this point, already stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
