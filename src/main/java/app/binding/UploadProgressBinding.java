/*
 * Binds the upload_progress layout: a LinearLayout root containing a nested LinearLayout, a
 * ProgressBar and a text view, found by loading_layout, loading_pbar and net_speed. bind searches
 * for them in that order and builds the binding only when all three exist. The first missing one
 * is reported by name in a NullPointerException. inflate creates the layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * A child found by loading_layout; it is a separate view from root even though both are
     * LinearLayouts.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView speedText;

    public UploadProgressBinding(@NonNull LinearLayout root, @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingBar, @NonNull TextView speedText) {
        this.root = root;
        this.loadingLayout = loadingLayout;
        this.loadingBar = loadingBar;
        this.speedText = speedText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * If loading_pbar is absent, net_speed is never searched and the message names loading_pbar.
     */
    @NonNull
    public static UploadProgressBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id = R.id.loading_layout;
        LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout != null) {
            id = R.id.loading_pbar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar != null) {
                id = R.id.net_speed;
                TextView speedText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (speedText != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed.
                    return new UploadProgressBinding((LinearLayout) rootView, loadingLayout, loadingBar, speedText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent because addView is called on it.
        View rootView = inflater.inflate(R.layout.upload_progress, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
