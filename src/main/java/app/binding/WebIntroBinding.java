/*
 * Wraps the layout_web_intro layout, a RelativeLayout root holding a WebView, in a typed object.
 * inflate builds the tree and passes it to bind. bind finds the WebView or throws a
 * NullPointerException naming its id, so a returned binding always has it set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebIntroBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by the wb_intro_content id, and never null in a binding that bind returns.
   */
  @NonNull
  public final WebView wbIntroContent;

  public WebIntroBinding(@NonNull RelativeLayout rootView, @NonNull WebView wbIntroContent) {
    this.rootView = rootView;
    this.wbIntroContent = wbIntroContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so a given parent only provides layout params. When attachToParent
    // is true, the add below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_web_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebIntroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The only lookup. If it returns null, the block ends and the message names wb_intro_content.
    missingId: {
      id = R.id.wb_intro_content;
      WebView wbIntroContent = ViewBindings.findChildViewById(rootView, id);
      if (wbIntroContent == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root throws ClassCastException.
      return new WebIntroBinding((RelativeLayout) rootView, wbIntroContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
