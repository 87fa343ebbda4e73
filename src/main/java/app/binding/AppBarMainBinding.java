/*
 * Gives typed access to the app_bar_main layout: a CoordinatorLayout holding an app bar layout,
 * two image views, a tab layout and a toolbar. inflate creates the view tree and passes the root
 * to bind. bind looks up the five children in sequence and only then builds the binding. A missing
 * child produces a NullPointerException naming the ID being searched when the lookups stopped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView drawIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as the AndroidX Toolbar, so the layout must use that class under the toolbar ID or the
     * cast in bind fails.
     */
    @NonNull
    public final Toolbar toolbar;

    public AppBarMainBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout, @NonNull ImageView drawIcon, @NonNull ImageView searchIcon,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.drawIcon = drawIcon;
        this.searchIcon = searchIcon;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in the order app_bar_layout, iv_main_draw_icon, iv_main_search, tablayout_main,
     * toolbar, each only after the previous one succeeded. For example, if the first three exist
     * but tablayout_main does not, the toolbar is never searched and the message names
     * tablayout_main.
     */
    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.iv_main_draw_icon;
            ImageView drawIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (drawIcon != null) {
                id = R.id.iv_main_search;
                ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (searchIcon != null) {
                    id = R.id.tablayout_main;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The root is cast only after all children are found, so a missing
                            // child is reported before a wrong root type would raise
                            // ClassCastException.
                            return new AppBarMainBinding((CoordinatorLayout) rootView, appBarLayout, drawIcon, searchIcon, tabLayout, toolbar);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, so the message shows the package and name
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for LayoutParams. Attaching, when asked for, happens through
        // addView, which needs a non-null parent.
        View rootView = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
