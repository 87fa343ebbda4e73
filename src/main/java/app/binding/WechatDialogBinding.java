/*
 * Wraps the layout_wechat_dialog layout, a constraint-rooted share dialog with a title, two
 * share-target texts, a cancel text, a background frame and a divider, in a typed object. inflate
 * builds the tree and bind resolves the six children in a fixed order. If any is absent, bind
 * throws a NullPointerException naming the first one missing, so a returned binding has all six
 * fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WechatDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View div;

  @NonNull
  public final FrameLayout frameBackground;

  /**
   * The cancel text, one of three TextViews next to the share texts that callers typically hook
   * click listeners onto.
   */
  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvSharetoFriends;

  @NonNull
  public final TextView tvSharetoMoment;

  @NonNull
  public final TextView tvTitle;

  public WechatDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View div,
      @NonNull FrameLayout frameBackground, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvSharetoFriends, @NonNull TextView tvSharetoMoment,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.div = div;
    this.frameBackground = frameBackground;
    this.tvDialogCancel = tvDialogCancel;
    this.tvSharetoFriends = tvSharetoFriends;
    this.tvSharetoMoment = tvSharetoMoment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the dialog's root layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is a separate step below.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_wechat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order is div, frame_background, tv_dialog_cancel, tv_shareto_friends, tv_shareto_moment,
    // tv_title. Example: with both tv_shareto_moment and tv_title missing, only tv_shareto_moment
    // is reported, because the block is left at the first null.
    missingId: {
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.frame_background;
      FrameLayout frameBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameBackground == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_shareto_friends;
      TextView tvSharetoFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvSharetoFriends == null) {
        break missingId;
      }

      id = R.id.tv_shareto_moment;
      TextView tvSharetoMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvSharetoMoment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException, and that
      // check happens only after all six lookups succeed.
      return new WechatDialogBinding((ConstraintLayout) rootView, div, frameBackground,
          tvDialogCancel, tvSharetoFriends, tvSharetoMoment, tvTitle);
    }
    // Resolves the id kept in id to its package:type/entry name, so the message points at the
    // exact view entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
