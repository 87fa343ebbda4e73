/*
 * Binds the fragment_live_tab layout: a CustomSwipeToRefresh root over an AppBarLayout, CardView,
 * CollapsingToolbarLayout, ConvenientBanner, TabLayout and NoScrollViewPager. inflate builds the
 * tree and passes its root to bind. bind finds the six children in order and takes refresh as the
 * root itself. It then either returns the binding or throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.CustomSwipeToRefresh;
import io.dcloud.H5074A4C4.widgets.NoScrollViewPager;

public final class LiveTabBinding implements ViewBinding {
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

  /**
   * Refers to the same object as rootView when the binding is built by bind.
   */
  @NonNull
  public final CustomSwipeToRefresh refresh;

  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final NoScrollViewPager viewpagerMain;

  public LiveTabBinding(@NonNull CustomSwipeToRefresh rootView, @NonNull AppBarLayout abLayout,
      @NonNull CardView card, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConvenientBanner convenientBanner, @NonNull CustomSwipeToRefresh refresh,
      @NonNull TabLayout tabLayoutMain, @NonNull NoScrollViewPager viewpagerMain) {
    this.rootView = rootView;
    this.abLayout = abLayout;
    this.card = card;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.convenientBanner = convenientBanner;
    this.refresh = refresh;
    this.tabLayoutMain = tabLayoutMain;
    this.viewpagerMain = viewpagerMain;
  }

  @Override
  @NonNull
  public CustomSwipeToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; the returned root is the inflated
    // CustomSwipeToRefresh, attached to the parent afterwards if requested.
    View root = inflater.inflate(R.layout.fragment_live_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // ab_Layout, card, collpasing_toolbar_layout and convenientBanner are the same id constants
      // LiveTab2Binding looks up, so both layouts must declare them in exactly this form.
      id = R.id.ab_Layout;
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

      // refresh is taken from the root between the convenientBanner and tablayout_main lookups. If
      // the root is not a CustomSwipeToRefresh, the cast throws ClassCastException here, before
      // tablayout_main or viewpager_main is checked.
      CustomSwipeToRefresh refresh = (CustomSwipeToRefresh) rootView;

      id = R.id.tablayout_main;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      id = R.id.viewpager_main;
      // A viewpager_main child of a class other than NoScrollViewPager fails the unchecked generic
      // assignment with ClassCastException.
      NoScrollViewPager viewpagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMain == null) {
        break missingId;
      }

      return new LiveTabBinding((CustomSwipeToRefresh) rootView, abLayout, card,
          collapsingToolbarLayout, convenientBanner, refresh, tabLayoutMain, viewpagerMain);
    }
    // For example, if only viewpager_main is absent, five lookups and the root cast succeed and
    // the message ends with id/viewpager_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
