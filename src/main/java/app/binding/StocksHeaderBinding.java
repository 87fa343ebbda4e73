/*
 * Binds a stocks header row: a LinearLayout root with a title TextView and two index TextViews.
 * inflate creates the row and delegates to bind. bind looks up the two index texts before the
 * title and throws on the first one missing, so a returned binding has all three set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.dcloud.H5074A4C4.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StocksHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView starIndexOne;

  @NonNull
  public final TextView starIndexTwo;

  @NonNull
  public final TextView starTitle;

  public StocksHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView starIndexOne,
      @NonNull TextView starIndexTwo, @NonNull TextView starTitle) {
    this.rootView = rootView;
    this.starIndexOne = starIndexOne;
    this.starIndexTwo = starIndexTwo;
    this.starTitle = starTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StocksHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no container-generated layout params until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StocksHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the LinearLayout root itself; the branch below
    // attaches it when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_page_stocks_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StocksHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // If star_index_two is missing, star_index_one is found, the break leaves id at
    // star_index_two, star_title is not checked, and the exception message ends with that resource
    // name.
    missingId: {
      id = R.id.star_index_one;
      TextView starIndexOne = ViewBindings.findChildViewById(rootView, id);
      if (starIndexOne == null) {
        break missingId;
      }

      id = R.id.star_index_two;
      TextView starIndexTwo = ViewBindings.findChildViewById(rootView, id);
      if (starIndexTwo == null) {
        break missingId;
      }

      id = R.id.star_title;
      TextView starTitle = ViewBindings.findChildViewById(rootView, id);
      if (starTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new StocksHeaderBinding((LinearLayout) rootView, starIndexOne, starIndexTwo,
          starTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
