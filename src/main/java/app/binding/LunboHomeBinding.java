/*
 * Binds a banner item: two CardViews, a ConvenientBanner, an indicator LinearLayout and a
 * RoundedImageView, all under a RelativeLayout root. inflate creates the item and delegates to
 * bind. bind looks up the five children in order and stops at the first missing one with a
 * NullPointerException naming its resource. The container field is not looked up: it is the root
 * view itself, so rootView and container refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.dcloud.H5074A4C4.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LunboHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final RoundedImageView adImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * Arguments come in lookup order with container last, which differs from the field declaration
   * order.
   */
  public LunboHomeBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull CardView cardSecond, @NonNull ConvenientBanner banner,
      @NonNull LinearLayout indicatorLayout, @NonNull RoundedImageView adImage,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.banner = banner;
    this.card = card;
    this.cardSecond = cardSecond;
    this.adImage = adImage;
    this.container = container;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LunboHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LunboHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is added to it below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_lunbo_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LunboHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // For example, if indicator_looper is missing, card, card0 and convenientBanner are found, the
    // break leaves id at indicator_looper, and iv_home_ad is never checked.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card0;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.convenientBanner;
      ConvenientBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_looper;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_home_ad;
      RoundedImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // No lookup is needed for the container, so it can never be the view named in the error;
      // this cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new LunboHomeBinding((RelativeLayout) rootView, card, cardSecond, banner,
          indicatorLayout, adImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
