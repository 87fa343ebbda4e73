/*
 * Binds the news share sheet layout: six share targets and a cancel entry, all typed as TextView.
 * inflate builds the tree and hands its root to bind. bind resolves each entry by ID in a fixed
 * order and builds the binding only when all seven exist. The first missing entry ends the search,
 * and an exception names its ID. The field names differ from the IDs they are bound from, so look
 * at bind before renaming either.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class NewsShareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is bound from ID iv_facebook; the other share fields also come from iv_ IDs, e.g.
   * shareLinkedin from iv_linkin and shareMore from iv_more.
   */
  @NonNull
  public final TextView shareFacebook;

  @NonNull
  public final TextView shareLinkedin;

  @NonNull
  public final TextView shareMore;

  @NonNull
  public final TextView shareTwitter;

  @NonNull
  public final TextView shareWechat;

  @NonNull
  public final TextView shareWhatsapp;

  /**
   * This is bound from tv_cancel, the only entry whose ID does not carry the iv_ prefix.
   */
  @NonNull
  public final TextView cancel;

  public NewsShareItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView shareFacebook,
      @NonNull TextView shareLinkedin, @NonNull TextView shareMore, @NonNull TextView shareTwitter,
      @NonNull TextView shareWechat, @NonNull TextView shareWhatsapp, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.shareFacebook = shareFacebook;
    this.shareLinkedin = shareLinkedin;
    this.shareMore = shareMore;
    this.shareTwitter = shareTwitter;
    this.shareWechat = shareWechat;
    this.shareWhatsapp = shareWhatsapp;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflation, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_news_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsShareItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is facebook, linkin, more, twitter, wechat, whatsapp, cancel, and only
    // the first missing ID is reported.
    missingId: {
      id = R.id.iv_facebook;
      // The generic return type means a non-TextView under iv_facebook throws ClassCastException
      // at this assignment rather than reaching the missing-ID path.
      TextView shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.iv_linkin;
      TextView shareLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkedin == null) {
        break missingId;
      }

      id = R.id.iv_more;
      TextView shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.iv_twitter;
      TextView shareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (shareTwitter == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      TextView shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      TextView shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after every lookup succeeds.
      return new NewsShareItemBinding((ConstraintLayout) rootView, shareFacebook, shareLinkedin,
          shareMore, shareTwitter, shareWechat, shareWhatsapp, cancel);
    }
    // The message gives the resource ID, not the field name, e.g. id/iv_linkin when
    // shareLinkedin's view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
