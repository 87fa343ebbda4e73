/*
 * Binds the related-news list item layout: one image view plus time and title texts, all required.
 * inflate builds the tree and hands its root to bind. bind looks up the three children in the
 * order image, time, title and returns a binding only if all three exist. A missing child stops
 * the search and raises an exception naming its ID. The root is cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class NewsRelateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewsRelate;

  @NonNull
  public final TextView tvNewsRelateTime;

  @NonNull
  public final TextView tvNewsRelateTitle;

  public NewsRelateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewsRelate, @NonNull TextView tvNewsRelateTime,
      @NonNull TextView tvNewsRelateTitle) {
    this.rootView = rootView;
    this.ivNewsRelate = ivNewsRelate;
    this.tvNewsRelateTime = tvNewsRelateTime;
    this.tvNewsRelateTitle = tvNewsRelateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRelateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsRelateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached separately from inflation, so a null parent is allowed only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_news_relate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRelateItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the ID it was searching for, which the code
    // after the block turns into a name.
    missingId: {
      id = R.id.iv_news_relate;
      ImageView ivNewsRelate = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsRelate == null) {
        break missingId;
      }

      id = R.id.tv_news_relate_time;
      TextView tvNewsRelateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsRelateTime == null) {
        break missingId;
      }

      id = R.id.tv_news_relate_title;
      TextView tvNewsRelateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsRelateTitle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new NewsRelateItemBinding((ConstraintLayout) rootView, ivNewsRelate, tvNewsRelateTime,
          tvNewsRelateTitle);
    }
    // For example, a layout that lacks only tv_news_relate_title yields a message ending in
    // id/tv_news_relate_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
