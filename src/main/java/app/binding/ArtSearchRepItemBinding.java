/*
 * Holds references to the views of one search-result row: a thumbnail, a volume icon, an author
 * block, an item layout, and title, abstract, author, date and volume texts. inflate creates the
 * row from its layout and passes the root to bind. bind looks up each child in a fixed order and
 * builds the binding only when all nine are found. The fields are final and set once in the
 * constructor, so a binding describes one inflated row for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.dcloud.H5074A4C4.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtSearchRepItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView abstractText;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final RoundedImageView thumb;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final ImageView volumeImage;

  /**
   * Parameter order differs from field order: callers must pass the thumbnail and volume icon
   * first, then the two layouts, then the five texts.
   */
  public ArtSearchRepItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView thumb,
      @NonNull ImageView volumeImage, @NonNull LinearLayout authorLayout,
      @NonNull LinearLayout itemLayout, @NonNull TextView abstractText,
      @NonNull TextView authorText, @NonNull TextView dateText, @NonNull TextView titleText,
      @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.abstractText = abstractText;
    this.authorLayout = authorLayout;
    this.authorText = authorText;
    this.dateText = dateText;
    this.itemLayout = itemLayout;
    this.thumb = thumb;
    this.titleText = titleText;
    this.volumeText = volumeText;
    this.volumeImage = volumeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtSearchRepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtSearchRepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root take layout params generated by
    // the parent, while the call still returns the row root itself rather than the parent.
    View root = inflater.inflate(R.layout.widget_art_search_rep_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtSearchRepItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, which skips
    // the constructor. For example, if the title text is absent, the seven earlier lookups
    // succeed, id becomes tv_w_art_search_rep_title, and the exception names that resource. Only
    // the first missing view in this order is ever reported.
    missingId: {
      id = R.id.imv_w_art_search_rep_thumb;
      RoundedImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.imv_w_art_search_rep_volume;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.ll_author;
      LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.ll_w_list_item_art_search_item;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_w_art_search_rep_abstract;
      TextView abstractText = ViewBindings.findChildViewById(rootView, id);
      if (abstractText == null) {
        break missingId;
      }

      id = R.id.tv_w_art_search_rep_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_w_art_search_rep_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_w_art_search_rep_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_w_art_search_rep_volume;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other type throws ClassCastException here even
      // though every child was found.
      return new ArtSearchRepItemBinding((LinearLayout) rootView, thumb, volumeImage,
          authorLayout, itemLayout, abstractText, authorText, dateText, titleText, volumeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
