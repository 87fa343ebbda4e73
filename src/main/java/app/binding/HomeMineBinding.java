/*
 * Binds the fragment_home_mine layout, a NestedScrollView root over two ImageViews, six TextViews
 * and six RelativeLayout rows. inflate builds the tree and passes its root to bind. bind resolves
 * the fourteen children by id in a fixed order. It then either returns a binding holding all of
 * them or throws naming the first id it could not find. Every field is final and no view is looked
 * up again after construction, so one binding always refers to the same inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class HomeMineBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivMinePhoto;

  @NonNull
  public final ImageView ivMinePhotoSmall;

  @NonNull
  public final TextView tvLoginCancelAccount;

  @NonNull
  public final TextView tvLoginCancelAccountTip;

  @NonNull
  public final TextView tvLoginQuit;

  @NonNull
  public final TextView tvLoginRecord;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout viewAboutUs;

  @NonNull
  public final RelativeLayout viewAccountSecurity;

  @NonNull
  public final RelativeLayout viewContactUs;

  @NonNull
  public final RelativeLayout viewPrivacyPolicy;

  @NonNull
  public final RelativeLayout viewUserAgreement;

  @NonNull
  public final RelativeLayout viewVersion;

  /**
   * Stores the views as given without checks; bind is the path that verifies each is non-null, so
   * direct callers of the constructor must supply real views themselves.
   */
  public HomeMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivMinePhoto,
      @NonNull ImageView ivMinePhotoSmall, @NonNull TextView tvLoginCancelAccount,
      @NonNull TextView tvLoginCancelAccountTip, @NonNull TextView tvLoginQuit,
      @NonNull TextView tvLoginRecord, @NonNull TextView tvMineName, @NonNull TextView tvVersion,
      @NonNull RelativeLayout viewAboutUs, @NonNull RelativeLayout viewAccountSecurity,
      @NonNull RelativeLayout viewContactUs, @NonNull RelativeLayout viewPrivacyPolicy,
      @NonNull RelativeLayout viewUserAgreement, @NonNull RelativeLayout viewVersion) {
    this.rootView = rootView;
    this.ivMinePhoto = ivMinePhoto;
    this.ivMinePhotoSmall = ivMinePhotoSmall;
    this.tvLoginCancelAccount = tvLoginCancelAccount;
    this.tvLoginCancelAccountTip = tvLoginCancelAccountTip;
    this.tvLoginQuit = tvLoginQuit;
    this.tvLoginRecord = tvLoginRecord;
    this.tvMineName = tvMineName;
    this.tvVersion = tvVersion;
    this.viewAboutUs = viewAboutUs;
    this.viewAccountSecurity = viewAccountSecurity;
    this.viewContactUs = viewContactUs;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
    this.viewUserAgreement = viewUserAgreement;
    this.viewVersion = viewVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the NestedScrollView root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if iv_mine_photo is found but iv_mine_photo_small is not, id still holds
   * R.id.iv_mine_photo_small at the break and none of the twelve later lookups run.
   */
  @NonNull
  public static HomeMineBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_mine_photo;
      // findChildViewById searches only beneath the root, so an id carried by the NestedScrollView
      // itself would count as missing.
      ImageView ivMinePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMinePhoto == null) {
        break missingId;
      }

      id = R.id.iv_mine_photo_small;
      ImageView ivMinePhotoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivMinePhotoSmall == null) {
        break missingId;
      }

      id = R.id.tv_login_cancel_account;
      TextView tvLoginCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_cancel_account_tip;
      TextView tvLoginCancelAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCancelAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_login_quit;
      TextView tvLoginQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginQuit == null) {
        break missingId;
      }

      id = R.id.tv_login_record;
      TextView tvLoginRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRecord == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_about_us;
      RelativeLayout viewAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutUs == null) {
        break missingId;
      }

      id = R.id.view_account_security;
      RelativeLayout viewAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountSecurity == null) {
        break missingId;
      }

      id = R.id.view_contact_us;
      RelativeLayout viewContactUs = ViewBindings.findChildViewById(rootView, id);
      if (viewContactUs == null) {
        break missingId;
      }

      id = R.id.view_privacy_policy;
      RelativeLayout viewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.view_user_agreement;
      RelativeLayout viewUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (viewUserAgreement == null) {
        break missingId;
      }

      id = R.id.view_version;
      RelativeLayout viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups succeed, so a root of another type with
      // every child present throws ClassCastException instead of the missing-view error.
      return new HomeMineBinding((NestedScrollView) rootView, ivMinePhoto, ivMinePhotoSmall,
          tvLoginCancelAccount, tvLoginCancelAccountTip, tvLoginQuit, tvLoginRecord, tvMineName,
          tvVersion, viewAboutUs, viewAccountSecurity, viewContactUs, viewPrivacyPolicy,
          viewUserAgreement, viewVersion);
    }
    // getResourceName returns the full package:id/name form; if only view_version is absent, the
    // thirteen earlier lookups succeed and the message ends with id/view_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
