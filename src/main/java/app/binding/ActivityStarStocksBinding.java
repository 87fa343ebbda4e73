/*
 * Holds typed references to the views of the activity_star_stocks layout, so callers get them
 * without repeated findViewById calls. Either inflate overload builds the layout and hands the new
 * root to bind. bind looks up each child by ID in a fixed order and returns a binding only when
 * all of them are found. The first missing child stops the search and becomes a
 * NullPointerException naming that ID. The eleven fields are final once built, and root and
 * container hold the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStarStocksBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final WebView webView;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so it is always the same
     * object as root.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageButton centerButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ImageButton rightButton;

    @NonNull
    public final TextView rightText;

    /**
     * Found as a descendant of the root by its own ID. The buttons and texts are still looked up
     * from the root, not from inside this layout.
     */
    @NonNull
    public final RelativeLayout titlebarLayout;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final ProgressBar progressBar;

    public ActivityStarStocksBinding(@NonNull RelativeLayout root, @NonNull WebView webView, @NonNull RelativeLayout container, @NonNull ImageButton centerButton,
            @NonNull ImageButton closeButton, @NonNull ImageButton leftButton, @NonNull ImageButton rightButton, @NonNull TextView rightText,
            @NonNull RelativeLayout titlebarLayout, @NonNull TextView centerText, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.webView = webView;
        this.container = container;
        this.centerButton = centerButton;
        this.closeButton = closeButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.rightText = rightText;
        this.titlebarLayout = titlebarLayout;
        this.centerText = centerText;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Each lookup runs only if the previous one succeeded, so the order of the nested checks
     * decides which ID is reported. For example, if the web view is found but the center button is
     * not, id still holds imgBtn_titlebar_custom_center when the exception is built. A view of the
     * wrong type under a correct ID fails with a ClassCastException instead.
     */
    @NonNull
    public static ActivityStarStocksBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id = R.id.cbn_news_details_linked_open_web;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
            // ViewBindings.findChildViewById searches the root's children, not the root itself, so
            // the container is taken by casting the root. This cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;
            id = R.id.imgBtn_titlebar_custom_center;
            ImageButton centerButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (centerButton != null) {
                id = R.id.imgBtn_titlebar_custom_close;
                ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = R.id.imgBtn_titlebar_custom_left;
                    ImageButton leftButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (leftButton != null) {
                        id = R.id.imgBtn_titlebar_custom_right;
                        ImageButton rightButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (rightButton != null) {
                            id = R.id.imgBtn_titlebar_custom_right_textView;
                            TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (rightText != null) {
                                id = R.id.rl_titlebar_custom;
                                RelativeLayout titlebarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (titlebarLayout != null) {
                                    id = R.id.tv_titlebar_custom_center;
                                    TextView centerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (centerText != null) {
                                        id = R.id.webview_progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            // The root is passed twice, as both root and
                                            // container.
                                            return new ActivityStarStocksBinding(container, webView, container, centerButton, closeButton, leftButton, rightButton,
                                                    rightText, titlebarLayout, centerText, progressBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityStarStocksBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
        // root comes back without parent-specific layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStarStocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a given parent only supplies LayoutParams and attaching
        // is done separately by addView. If attachToParent is true while parent is null, addView
        // throws a NullPointerException.
        View rootView = inflater.inflate(R.layout.activity_star_stocks, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
