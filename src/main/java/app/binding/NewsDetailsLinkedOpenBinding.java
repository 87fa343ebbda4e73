/*
 * Binds a page layout with a LinearLayout root holding a Button, two ImageButtons, a
 * RelativeLayout title bar, a title TextView, a WebView and a ProgressBar. inflate creates the
 * layout and passes it to bind. bind resolves seven children in a fixed order and builds the
 * binding only if all are found. The container field is the root LinearLayout itself rather than a
 * looked-up child, so container and rootView always hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.dcloud.H5074A4C4.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsDetailsLinkedOpenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton rightImageButton;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Arguments follow the order bind fills them, so container sits between the right Button and the
   * WebView.
   */
  public NewsDetailsLinkedOpenBinding(@NonNull LinearLayout rootView,
      @NonNull Button rightButton, @NonNull LinearLayout container, @NonNull WebView webView,
      @NonNull ImageButton closeButton, @NonNull ImageButton rightImageButton,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.rightButton = rightButton;
    this.container = container;
    this.webView = webView;
    this.closeButton = closeButton;
    this.rightImageButton = rightImageButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailsLinkedOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailsLinkedOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the LinearLayout root that bind casts;
    // attaching is done below.
    View root = inflater.inflate(R.layout.cbn_news_details_linked_open, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailsLinkedOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_right;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // This cast runs once btn_right is found and before the other lookups. Because it does not
      // use id, a root that is not a LinearLayout throws ClassCastException instead of the
      // missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.cbn_news_details_linked_open_web;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.imgbtn_left_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imgbtn_right;
      ImageButton rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // If only txt_title is missing, the Button, WebView, both ImageButtons and the title bar are
      // found. id is left at txt_title, webview_progressBar is never checked, and the error names
      // txt_title.
      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webview_progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new NewsDetailsLinkedOpenBinding((LinearLayout) rootView, rightButton, container,
          webView, closeButton, rightImageButton, titleBar, titleText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
