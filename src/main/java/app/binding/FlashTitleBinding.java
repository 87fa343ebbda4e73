/*
 * Wraps the item_flash_title layout, a constraint-rooted header with a day-time text and a "more"
 * text, in a typed object. Both inflate forms pass their new tree to bind, which finds the two
 * texts in order. If either is absent, bind throws a NullPointerException naming that id, so a
 * returned binding has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlashTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFlashDayTime;

  @NonNull
  public final TextView tvFlashMore;

  public FlashTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFlashDayTime, @NonNull TextView tvFlashMore) {
    this.rootView = rootView;
    this.tvFlashDayTime = tvFlashDayTime;
    this.tvFlashMore = tvFlashMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached header.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. Attaching is done separately below,
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_flash_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If tv_flash_day_time is missing, the block is left at once and tv_flash_more is never
    // searched. The exception then names tv_flash_day_time.
    missingId: {
      id = R.id.tv_flash_day_time;
      TextView tvFlashDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashDayTime == null) {
        break missingId;
      }

      id = R.id.tv_flash_more;
      TextView tvFlashMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashMore == null) {
        break missingId;
      }

      // The root view has to be a ConstraintLayout, or the cast throws ClassCastException.
      return new FlashTitleBinding((ConstraintLayout) rootView, tvFlashDayTime, tvFlashMore);
    }
    // Turns the stored integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
