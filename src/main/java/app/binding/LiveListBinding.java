/*
 * Binds the fragment_live_list layout: a RelativeLayout root holding an included empty-state
 * layout, a LinearLayout and a RecyclerView. bind finds each child by id and wraps the included
 * one in its own EmptyShowPageBinding. It throws naming the first absent id. inflate feeds it the
 * freshly inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class LiveListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, so callers reach the included layout's image and
   * container through it.
   */
  @NonNull
  public final EmptyShowPageBinding llEmpty;

  @NonNull
  public final LinearLayout rlLoading;

  @NonNull
  public final RecyclerView rvLiveList;

  public LiveListBinding(@NonNull RelativeLayout rootView, @NonNull EmptyShowPageBinding llEmpty,
      @NonNull LinearLayout rlLoading, @NonNull RecyclerView rvLiveList) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rlLoading = rlLoading;
    this.rvLiveList = rvLiveList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_empty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // The included root is bound before the remaining lookups. An included layout missing
      // empty_iv therefore throws from EmptyShowPageBinding.bind naming empty_iv, even if
      // rl_loading or rv_live_list are also absent. The included root must also be a
      // RelativeLayout, or the cast there fails.
      EmptyShowPageBinding binding_llEmpty = EmptyShowPageBinding.bind(llEmpty);

      id = R.id.rl_loading;
      LinearLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rv_live_list;
      RecyclerView rvLiveList = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveList == null) {
        break missingId;
      }

      return new LiveListBinding((RelativeLayout) rootView, binding_llEmpty, rlLoading, rvLiveList);
    }
    // Reached only for ll_empty, rl_loading or rv_live_list; misses inside the included layout
    // throw earlier, from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
