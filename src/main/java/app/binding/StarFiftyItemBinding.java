/*
 * Binds the star list item layout: three index texts, a title, a divider line, and the root itself
 * as the container. inflate builds the tree and hands its root to bind. bind takes the root as the
 * container first, then resolves the five children by ID in a fixed order, and builds the binding
 * only if all are present. The first missing child ends the search with an exception naming its
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class StarFiftyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind fills this field with the root itself, so it is the same object as rootView whenever the
   * binding comes from bind.
   */
  @NonNull
  public final LinearLayout starContainer;

  @NonNull
  public final TextView starIndexOne;

  @NonNull
  public final TextView starIndexThree;

  @NonNull
  public final TextView starIndexTwo;

  @NonNull
  public final View starLine;

  @NonNull
  public final TextView starTitle;

  public StarFiftyItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout starContainer,
      @NonNull TextView starIndexOne, @NonNull TextView starIndexThree,
      @NonNull TextView starIndexTwo, @NonNull View starLine, @NonNull TextView starTitle) {
    this.rootView = rootView;
    this.starContainer = starContainer;
    this.starIndexOne = starIndexOne;
    this.starIndexThree = starIndexThree;
    this.starIndexTwo = starIndexTwo;
    this.starLine = starLine;
    this.starTitle = starTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarFiftyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the item is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarFiftyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflation, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_star_fifty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarFiftyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child can be reported.
      LinearLayout starContainer = (LinearLayout) rootView;

      // The order of lookups is one, three, two, line, title; if star_index_three and star_title
      // are both absent, only star_index_three is named.
      id = R.id.star_index_one;
      TextView starIndexOne = ViewBindings.findChildViewById(rootView, id);
      if (starIndexOne == null) {
        break missingId;
      }

      id = R.id.star_index_three;
      TextView starIndexThree = ViewBindings.findChildViewById(rootView, id);
      if (starIndexThree == null) {
        break missingId;
      }

      id = R.id.star_index_two;
      TextView starIndexTwo = ViewBindings.findChildViewById(rootView, id);
      if (starIndexTwo == null) {
        break missingId;
      }

      id = R.id.star_line;
      // The line is kept as a plain View, so any view class under star_line is accepted.
      View starLine = ViewBindings.findChildViewById(rootView, id);
      if (starLine == null) {
        break missingId;
      }

      id = R.id.star_title;
      TextView starTitle = ViewBindings.findChildViewById(rootView, id);
      if (starTitle == null) {
        break missingId;
      }

      return new StarFiftyItemBinding((LinearLayout) rootView, starContainer, starIndexOne,
          starIndexThree, starIndexTwo, starLine, starTitle);
    }
    // id holds the last ID assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
