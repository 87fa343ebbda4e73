/*
 * Binds a row of four small ImageViews under a LinearLayout root. Both inflate overloads inflate
 * the layout and hand it to bind, which finds each icon in a fixed order and either constructs the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class LayoutShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFacebookSmall;

  @NonNull
  public final ImageView ivLinkinSmall;

  @NonNull
  public final ImageView ivTwitterSmall;

  @NonNull
  public final ImageView ivYoutubeSmall;

  /**
   * Holds references only; click handling and images are set by whoever uses the binding.
   */
  public LayoutShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFacebookSmall,
      @NonNull ImageView ivLinkinSmall, @NonNull ImageView ivTwitterSmall,
      @NonNull ImageView ivYoutubeSmall) {
    this.rootView = rootView;
    this.ivFacebookSmall = ivFacebookSmall;
    this.ivLinkinSmall = ivLinkinSmall;
    this.ivTwitterSmall = ivTwitterSmall;
    this.ivYoutubeSmall = ivYoutubeSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent false and a non-null parent the root still
    // gets that parent's layout params.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Example: with only iv_twitter_small missing, the first two lookups succeed, the third breaks
    // with id = R.id.iv_twitter_small, and iv_youtube_small is never searched.
    missingId: {
      id = R.id.iv_facebook_small;
      ImageView ivFacebookSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookSmall == null) {
        break missingId;
      }

      id = R.id.iv_linkin_small;
      ImageView ivLinkinSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkinSmall == null) {
        break missingId;
      }

      id = R.id.iv_twitter_small;
      ImageView ivTwitterSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitterSmall == null) {
        break missingId;
      }

      id = R.id.iv_youtube_small;
      ImageView ivYoutubeSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeSmall == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutShareBinding((LinearLayout) rootView, ivFacebookSmall, ivLinkinSmall,
          ivTwitterSmall, ivYoutubeSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
