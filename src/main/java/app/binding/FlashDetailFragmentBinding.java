/*
 * Binds the flash detail fragment layout: a scrolling root holding a divider, a recycler list,
 * three text views and an included share section. inflate builds the tree and hands its root to
 * bind. bind resolves each child by ID in a fixed order, and wraps the included share section in
 * its own LayoutShareBinding instead of a plain View. If any required view is missing, the search
 * stops and an exception names the first ID not found. The root is cast to NestedScrollView, so
 * the layout's top view must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class FlashDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final View divMiddle;

  /**
   * This holds the nested binding for the included share layout, built from the view found at
   * layout_share, so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutShareBinding layoutShare;

  @NonNull
  public final RecyclerView rvFlashDetail;

  @NonNull
  public final TextView tvFlashDetailContent;

  @NonNull
  public final TextView tvFlashDetailDate;

  @NonNull
  public final TextView tvFlashDetailMore;

  public FlashDetailFragmentBinding(@NonNull NestedScrollView rootView, @NonNull View divMiddle,
      @NonNull LayoutShareBinding layoutShare, @NonNull RecyclerView rvFlashDetail,
      @NonNull TextView tvFlashDetailContent, @NonNull TextView tvFlashDetailDate,
      @NonNull TextView tvFlashDetailMore) {
    this.rootView = rootView;
    this.divMiddle = divMiddle;
    this.layoutShare = layoutShare;
    this.rvFlashDetail = rvFlashDetail;
    this.tvFlashDetailContent = tvFlashDetailContent;
    this.tvFlashDetailDate = tvFlashDetailDate;
    this.tvFlashDetailMore = tvFlashDetailMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request, so a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flash_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, so the code after the block can report
    // it by name.
    missingId: {
      id = R.id.div_flash_detail_middle;
      View divMiddle = ViewBindings.findChildViewById(rootView, id);
      if (divMiddle == null) {
        break missingId;
      }

      id = R.id.layout_share;
      // The include is found first as a plain View, so a missing include is reported under the
      // layout_share ID before any of its inner views are examined.
      View layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before rv_flash_detail and the text
      // views are checked.
      LayoutShareBinding binding_layoutShare = LayoutShareBinding.bind(layoutShare);

      id = R.id.rv_flash_detail;
      RecyclerView rvFlashDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvFlashDetail == null) {
        break missingId;
      }

      id = R.id.tv_flash_detail_content;
      TextView tvFlashDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_flash_detail_date;
      TextView tvFlashDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_flash_detail_more;
      TextView tvFlashDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashDetailMore == null) {
        break missingId;
      }

      // The cast needs a NestedScrollView root; it runs only after every child lookup succeeded.
      return new FlashDetailFragmentBinding((NestedScrollView) rootView, divMiddle,
          binding_layoutShare, rvFlashDetail, tvFlashDetailContent, tvFlashDetailDate,
          tvFlashDetailMore);
    }
    // The message carries the full resource name, e.g. package:id/tv_flash_detail_more when only
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
