/*
 * Gives typed access to the fragment_flash_list layout: a ConstraintLayout root with a
 * CalendarView, the LinearLayout around it, a RecyclerView inside a SwipeRefreshLayout, and two
 * text views. inflate builds the layout and passes its root to bind. bind looks up the six
 * children in a fixed order. If one is missing, it throws a NullPointerException with that child's
 * resource name, so a binding returned by bind never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.haibin.calendarview.CalendarView;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFlashListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * CalendarView comes from an external calendar library, not from the Android framework widget of
   * the same name.
   */
  @NonNull
  public final CalendarView calendarViewFlashList;

  @NonNull
  public final LinearLayout llFlashListCalendar;

  @NonNull
  public final RecyclerView rvFlashList;

  @NonNull
  public final SwipeRefreshLayout swipeFlashList;

  @NonNull
  public final TextView tvFlashListMonthDay;

  @NonNull
  public final TextView tvFlashListNoData;

  public FragmentFlashListBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull CalendarView calendarViewFlashList,
                                  @NonNull LinearLayout llFlashListCalendar,
                                  @NonNull RecyclerView rvFlashList,
                                  @NonNull SwipeRefreshLayout swipeFlashList,
                                  @NonNull TextView tvFlashListMonthDay,
                                  @NonNull TextView tvFlashListNoData) {
    this.rootView = rootView;
    this.calendarViewFlashList = calendarViewFlashList;
    this.llFlashListCalendar = llFlashListCalendar;
    this.rvFlashList = rvFlashList;
    this.swipeFlashList = swipeFlashList;
    this.tvFlashListMonthDay = tvFlashListMonthDay;
    this.tvFlashListNoData = tvFlashListNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. It is attached below with
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Each findChildViewById call searches all descendants of the root. Views nested inside the
      // calendar holder or the refresh layout are found the same way as direct children.
      id = R.id.calendarView_flash_list;
      CalendarView calendarViewFlashList = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewFlashList == null) {
        break missingId;
      }

      id = R.id.ll_flash_list_calendar;
      LinearLayout llFlashListCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llFlashListCalendar == null) {
        break missingId;
      }

      id = R.id.rv_flash_list;
      RecyclerView rvFlashList = ViewBindings.findChildViewById(rootView, id);
      if (rvFlashList == null) {
        break missingId;
      }

      // rvFlashList is looked up before swipeFlashList. If both are missing, the error names the
      // RecyclerView.
      id = R.id.swipe_flash_list;
      SwipeRefreshLayout swipeFlashList = ViewBindings.findChildViewById(rootView, id);
      if (swipeFlashList == null) {
        break missingId;
      }

      id = R.id.tv_flash_list_month_day;
      TextView tvFlashListMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashListMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_flash_list_no_data;
      TextView tvFlashListNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashListNoData == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentFlashListBinding((ConstraintLayout) rootView, calendarViewFlashList,
          llFlashListCalendar, rvFlashList, swipeFlashList, tvFlashListMonthDay, tvFlashListNoData);
    }
    // This runs only when a break left the block, so id is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
