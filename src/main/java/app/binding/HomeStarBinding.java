/*
 * Binds the fragment_home_star layout, a LinearLayout root with two ImageViews, a TextView and a
 * WebView beneath it. inflate creates the tree and passes its root to bind. bind finds the four
 * children in order and builds the binding, or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class HomeStarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imvFragStarBack;

  @NonNull
  public final ImageView imvFragStarShare;

  /**
   * Holds a TextView; bind looks it up as one, so the child with id imv_frag_star_title must be a
   * TextView.
   */
  @NonNull
  public final TextView imvFragStarTitle;

  @NonNull
  public final WebView webviewFragStar;

  public HomeStarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvFragStarBack,
      @NonNull ImageView imvFragStarShare, @NonNull TextView imvFragStarTitle,
      @NonNull WebView webviewFragStar) {
    this.rootView = rootView;
    this.imvFragStarBack = imvFragStarBack;
    this.imvFragStarShare = imvFragStarShare;
    this.imvFragStarTitle = imvFragStarTitle;
    this.webviewFragStar = webviewFragStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToRoot false the LinearLayout root
    // comes back and is attached below if requested.
    View root = inflater.inflate(R.layout.fragment_home_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a layout lacking webview_frag_star passes the first three lookups, breaks on the
   * fourth, and the error names webview_frag_star.
   */
  @NonNull
  public static HomeStarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imv_frag_star_back;
      ImageView imvFragStarBack = ViewBindings.findChildViewById(rootView, id);
      if (imvFragStarBack == null) {
        break missingId;
      }

      id = R.id.imv_frag_star_share;
      ImageView imvFragStarShare = ViewBindings.findChildViewById(rootView, id);
      if (imvFragStarShare == null) {
        break missingId;
      }

      id = R.id.imv_frag_star_title;
      TextView imvFragStarTitle = ViewBindings.findChildViewById(rootView, id);
      if (imvFragStarTitle == null) {
        break missingId;
      }

      id = R.id.webview_frag_star;
      // The WebView is only located here; nothing in this binding loads content into it or
      // configures it.
      WebView webviewFragStar = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragStar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after all four children have been
      // found.
      return new HomeStarBinding((LinearLayout) rootView, imvFragStarBack, imvFragStarShare,
          imvFragStarTitle, webviewFragStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
