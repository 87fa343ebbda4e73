/*
 * Binds the search-bar layout: an EditText and three ImageViews, held in final fields next to the
 * LinearLayout root. Inflation delegates to bind, which checks each child in declaration order and
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etFragSearch;

  @NonNull
  public final ImageView imvFragBarBack;

  @NonNull
  public final ImageView imvFragBarClose;

  @NonNull
  public final ImageView imvFragBarSearch;

  /**
   * Takes already-found views; no null checks happen here.
   */
  public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etFragSearch,
      @NonNull ImageView imvFragBarBack, @NonNull ImageView imvFragBarClose,
      @NonNull ImageView imvFragBarSearch) {
    this.rootView = rootView;
    this.etFragSearch = etFragSearch;
    this.imvFragBarBack = imvFragBarBack;
    this.imvFragBarClose = imvFragBarClose;
    this.imvFragBarSearch = imvFragBarSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that attaching happens only through the explicit addView
    // below, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A null parent combined with attachToParent true fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run edit text first, then back, close and search icons; when several are missing,
    // only the earliest in this order is reported.
    missingId: {
      id = R.id.et_frag_search;
      EditText etFragSearch = ViewBindings.findChildViewById(rootView, id);
      if (etFragSearch == null) {
        break missingId;
      }

      id = R.id.imv_frag_bar_back;
      ImageView imvFragBarBack = ViewBindings.findChildViewById(rootView, id);
      if (imvFragBarBack == null) {
        break missingId;
      }

      id = R.id.imv_frag_bar_close;
      ImageView imvFragBarClose = ViewBindings.findChildViewById(rootView, id);
      if (imvFragBarClose == null) {
        break missingId;
      }

      id = R.id.imv_frag_bar_search;
      ImageView imvFragBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imvFragBarSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, etFragSearch, imvFragBarBack,
          imvFragBarClose, imvFragBarSearch);
    }
    // The resource name is resolved only on failure, so a successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
