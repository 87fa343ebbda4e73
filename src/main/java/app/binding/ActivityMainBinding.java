/*
 * Wraps the activity_main layout, a drawer-rooted screen whose navigation panel has a top bar, a
 * close icon and a list, in one object with a typed field per required view. Callers either
 * inflate a new tree or hand an existing one to bind, and both routes end in bind. bind looks up
 * each child by id and throws if any is absent, so a returned binding never holds a null field.
 * Fields are final and set only by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dcloud.H5074A4C4.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final View divNavTop;

  /**
   * drawerLayout and rootView are the same object, because bind casts the root view once for each
   * of them.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivNavClose;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlNavTop;

  @NonNull
  public final RecyclerView rvNav;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull View divNavTop,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView ivNavClose,
      @NonNull NavigationView navView, @NonNull RelativeLayout rlNavTop,
      @NonNull RecyclerView rvNav) {
    this.rootView = rootView;
    this.divNavTop = divNavTop;
    this.drawerLayout = drawerLayout;
    this.ivNavClose = ivNavClose;
    this.navView = navView;
    this.rlNavTop = rlNavTop;
    this.rvNav = rvNav;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; adding to it is done
    // below on request. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block with id still set to that
    // view. So only the first absent view is reported, and later ones are not searched.
    missingId: {
      id = R.id.div_nav_top;
      View divNavTop = ViewBindings.findChildViewById(rootView, id);
      if (divNavTop == null) {
        break missingId;
      }

      // The root itself must be a DrawerLayout, otherwise a ClassCastException is thrown here.
      // That check comes only after div_nav_top has been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_nav_close;
      ImageView ivNavClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNavClose == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_nav_top;
      RelativeLayout rlNavTop = ViewBindings.findChildViewById(rootView, id);
      if (rlNavTop == null) {
        break missingId;
      }

      id = R.id.rv_nav;
      RecyclerView rvNav = ViewBindings.findChildViewById(rootView, id);
      if (rvNav == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, divNavTop, drawerLayout, ivNavClose,
          navView, rlNavTop, rvNav);
    }
    // Example: if nav_view is absent, id still holds R.id.nav_view and the message ends with its
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
