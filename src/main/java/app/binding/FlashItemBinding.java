/*
 * Wraps the item_flash layout, a constraint-rooted row with top and bottom dividers, a dot, a
 * newest marker, left, right and time containers, and time and title texts. inflate builds the
 * tree and passes it to bind, and bind can also take an existing row, such as one being reused in
 * a list. bind resolves all nine children in a fixed order. It throws a NullPointerException
 * naming the first missing one, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.DividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlashItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DividerView divFlashItemBottom;

  /**
   * Filled from the div_flash_item_dot id, whose name differs from this field's.
   */
  @NonNull
  public final ImageView flashItemDot;

  @NonNull
  public final DividerView divFlashItemTop;

  @NonNull
  public final ImageView ivFlashNewest;

  @NonNull
  public final LinearLayout llLeft;

  /**
   * A ConstraintLayout, unlike llLeft and llTime, which are LinearLayouts; code that casts or adds
   * children must expect that type.
   */
  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvFlashTime;

  @NonNull
  public final TextView tvFlashTitle;

  public FlashItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerView divFlashItemBottom, @NonNull ImageView flashItemDot,
      @NonNull DividerView divFlashItemTop, @NonNull ImageView ivFlashNewest,
      @NonNull LinearLayout llLeft, @NonNull ConstraintLayout llRight,
      @NonNull LinearLayout llTime, @NonNull TextView tvFlashTime,
      @NonNull TextView tvFlashTitle) {
    this.rootView = rootView;
    this.divFlashItemBottom = divFlashItemBottom;
    this.flashItemDot = flashItemDot;
    this.divFlashItemTop = divFlashItemTop;
    this.ivFlashNewest = ivFlashNewest;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llTime = llTime;
    this.tvFlashTime = tvFlashTime;
    this.tvFlashTitle = tvFlashTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout params from XML cannot be resolved against a
    // container. Rows meant for a list usually go through the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. Adding happens below
    // only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break carries the failing id out of the block.
    // Example: if ll_time is missing, the six views before it are found, nothing after it is
    // searched, and the exception names ll_time.
    missingId: {
      id = R.id.div_flash_item_bottom;
      DividerView divFlashItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (divFlashItemBottom == null) {
        break missingId;
      }

      id = R.id.div_flash_item_dot;
      ImageView flashItemDot = ViewBindings.findChildViewById(rootView, id);
      if (flashItemDot == null) {
        break missingId;
      }

      id = R.id.div_flash_item_top;
      DividerView divFlashItemTop = ViewBindings.findChildViewById(rootView, id);
      if (divFlashItemTop == null) {
        break missingId;
      }

      id = R.id.iv_flash_newest;
      ImageView ivFlashNewest = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashNewest == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_flash_time;
      TextView tvFlashTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashTime == null) {
        break missingId;
      }

      id = R.id.tv_flash_title;
      TextView tvFlashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; that is checked only here, after all nine lookups
      // succeed.
      return new FlashItemBinding((ConstraintLayout) rootView, divFlashItemBottom, flashItemDot,
          divFlashItemTop, ivFlashNewest, llLeft, llRight, llTime, tvFlashTime, tvFlashTitle);
    }
    // getResourceName gives the full package:type/entry name, which is easier to match against the
    // layout file than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
