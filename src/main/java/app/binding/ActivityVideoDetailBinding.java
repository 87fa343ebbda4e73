/*
 * Binds the activity_video_detail layout. inflate builds it, and bind checks for the fragment
 * container and the custom title bar before wrapping them with the root. The root is cast rather
 * than looked up and is stored in both root and contentLayout. A missing child ends in a
 * NullPointerException that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.widgets.TitleBarCustomView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Same object as root; bind fills both from the cast root view.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TitleBarCustomView titleBar;

    public ActivityVideoDetailBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout contentLayout, @NonNull FrameLayout fragmentContainer, @NonNull TitleBarCustomView titleBar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The cast of rootView to RelativeLayout runs before any lookup, so a root of another type
     * throws ClassCastException even when both children exist. main_fragment is then checked first
     * and titlebar_detailactivity second; if only the title bar is missing, the message names
     * titlebar_detailactivity.
     */
    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        RelativeLayout contentLayout = (RelativeLayout) rootView;
        int id = R.id.main_fragment;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = R.id.titlebar_detailactivity;
            TitleBarCustomView titleBar = (TitleBarCustomView) ViewBindings.findChildViewById(rootView, id);
            if (titleBar != null) {
                return new ActivityVideoDetailBinding(contentLayout, contentLayout, fragmentContainer, titleBar);
            }
        }
        // id holds whichever of the two IDs was assigned last, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent fails at addView with a NullPointerException.
        View rootView = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
