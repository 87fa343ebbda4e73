/*
 * Binds the fragment_live_tab2 layout, whose root is a CustomSwipeToRefresh. Beneath it are an
 * AppBarLayout, a CardView, a CollapsingToolbarLayout, a ConvenientBanner, a FrameLayout, two
 * LinearLayouts and a LiveTabLayout. inflate creates the tree and hands its root to bind. bind
 * resolves the eight children in order and exposes the root twice, as rootView and as refresh. A
 * missing child aborts bind with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.CustomSwipeToRefresh;
import io.dcloud.H5074A4C4.widgets.LiveTabLayout;

public final class LiveTab2Binding implements ViewBinding {
  @NonNull
  public final CustomSwipeToRefresh rootView;

  @NonNull
  public final AppBarLayout abLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final FrameLayout flLive;

  @NonNull
  public final LinearLayout indicatorLooper;

  @NonNull
  public final LiveTabLayout liveTabLayout;

  @NonNull
  public final LinearLayout llContainerBanner;

  /**
   * Same object as rootView when built by bind, which assigns both from casts of the one root.
   */
  @NonNull
  public final CustomSwipeToRefresh refresh;

  /**
   * Takes rootView and refresh separately, so direct callers can pass different objects; bind
   * always passes the same one.
   */
  public LiveTab2Binding(@NonNull CustomSwipeToRefresh rootView, @NonNull AppBarLayout abLayout,
      @NonNull CardView card, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConvenientBanner convenientBanner, @NonNull FrameLayout flLive,
      @NonNull LinearLayout indicatorLooper, @NonNull LiveTabLayout liveTabLayout,
      @NonNull LinearLayout llContainerBanner, @NonNull CustomSwipeToRefresh refresh) {
    this.rootView = rootView;
    this.abLayout = abLayout;
    this.card = card;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.convenientBanner = convenientBanner;
    this.flLive = flLive;
    this.indicatorLooper = indicatorLooper;
    this.liveTabLayout = liveTabLayout;
    this.llContainerBanner = llContainerBanner;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public CustomSwipeToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the CustomSwipeToRefresh root, not the parent, is returned and
    // handed to bind; attaching, if asked for, is done afterwards.
    View root = inflater.inflate(R.layout.fragment_live_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTab2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ab_Layout;
      // Lookups search only beneath the root, which is why refresh, the root itself, is cast below
      // instead of looked up.
      AppBarLayout abLayout = ViewBindings.findChildViewById(rootView, id);
      if (abLayout == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.collpasing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.convenientBanner;
      ConvenientBanner convenientBanner = ViewBindings.findChildViewById(rootView, id);
      if (convenientBanner == null) {
        break missingId;
      }

      id = R.id.fl_live;
      FrameLayout flLive = ViewBindings.findChildViewById(rootView, id);
      if (flLive == null) {
        break missingId;
      }

      id = R.id.indicator_looper;
      LinearLayout indicatorLooper = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLooper == null) {
        break missingId;
      }

      id = R.id.live_tab_layout;
      // findChildViewById returns an unchecked generic type, so a child with this id that is not a
      // LiveTabLayout throws ClassCastException here rather than the missing-view error.
      LiveTabLayout liveTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveTabLayout == null) {
        break missingId;
      }

      id = R.id.ll_container_banner;
      LinearLayout llContainerBanner = ViewBindings.findChildViewById(rootView, id);
      if (llContainerBanner == null) {
        break missingId;
      }

      // This cast happens after the eight lookups pass; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      CustomSwipeToRefresh refresh = (CustomSwipeToRefresh) rootView;

      return new LiveTab2Binding((CustomSwipeToRefresh) rootView, abLayout, card,
          collapsingToolbarLayout, convenientBanner, flLive, indicatorLooper, liveTabLayout,
          llContainerBanner, refresh);
    }
    // For example, with every child present except ll_container_banner, the first seven lookups
    // succeed and the message ends with id/ll_container_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
