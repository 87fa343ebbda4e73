/*
 * Binds the news list item layout, giving typed access to its cover image, play icon, content
 * block, frame, and author, content and time texts. inflate builds the tree and hands its root to
 * bind. bind resolves each of the seven children by ID in a fixed order and builds the binding
 * only when all are present. The first child it cannot find ends the search, and an exception
 * names it. The root is cast to ConstraintLayout, so the item layout's top view must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.dcloud.H5074A4C4.R;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameNews;

  /**
   * This field is typed as the rounded image view from the roundedimageview library, so any view
   * placed under iv_news_cover must be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView ivNewsCover;

  @NonNull
  public final ImageView ivNewsPlay;

  @NonNull
  public final LinearLayout llNewsContent;

  @NonNull
  public final TextView tvNewsAuthor;

  @NonNull
  public final TextView tvNewsContent;

  @NonNull
  public final TextView tvNewsTime;

  public NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameNews,
      @NonNull RoundedImageView ivNewsCover, @NonNull ImageView ivNewsPlay,
      @NonNull LinearLayout llNewsContent, @NonNull TextView tvNewsAuthor,
      @NonNull TextView tvNewsContent, @NonNull TextView tvNewsTime) {
    this.rootView = rootView;
    this.frameNews = frameNews;
    this.ivNewsCover = ivNewsCover;
    this.ivNewsPlay = ivNewsPlay;
    this.llNewsContent = llNewsContent;
    this.tvNewsAuthor = tvNewsAuthor;
    this.tvNewsContent = tvNewsContent;
    this.tvNewsTime = tvNewsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the item gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching gives the root correct layout params; addView
    // runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run frame, cover, play, content block, author, content, time; the block exits at the
    // first null.
    missingId: {
      id = R.id.frame_news;
      FrameLayout frameNews = ViewBindings.findChildViewById(rootView, id);
      if (frameNews == null) {
        break missingId;
      }

      id = R.id.iv_news_cover;
      // findChildViewById is generic, so the type check happens at this assignment: a view of
      // another class under iv_news_cover throws ClassCastException instead of reaching the
      // missing-ID path.
      RoundedImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_news_play;
      ImageView ivNewsPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsPlay == null) {
        break missingId;
      }

      id = R.id.ll_news_content;
      LinearLayout llNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (llNewsContent == null) {
        break missingId;
      }

      id = R.id.tv_news_author;
      TextView tvNewsAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsAuthor == null) {
        break missingId;
      }

      id = R.id.tv_news_content;
      TextView tvNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsContent == null) {
        break missingId;
      }

      id = R.id.tv_news_time;
      TextView tvNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime == null) {
        break missingId;
      }

      // The cast is reached only after all seven lookups succeed, and it needs a ConstraintLayout
      // root.
      return new NewsItemBinding((ConstraintLayout) rootView, frameNews, ivNewsCover, ivNewsPlay,
          llNewsContent, tvNewsAuthor, tvNewsContent, tvNewsTime);
    }
    // If every child but the last exists, id is still R.id.tv_news_time here, and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
