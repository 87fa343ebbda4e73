/*
 * Binds the titlebar_custom layout, whose RelativeLayout root is itself the title bar and holds
 * three image buttons and two text views. bind looks up the buttons and texts in a fixed order,
 * takes the root as titlebarLayout, and builds the binding only when all are present. A missing
 * child ends the chain with a NullPointerException that names its ID. The inflate overloads create
 * the layout and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitlebarCustomBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageButton centerButton;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ImageButton rightButton;

    @NonNull
    public final TextView rightText;

    /**
     * Same object as root. It is not looked up by ID, so rl_titlebar_custom plays no part in this
     * binding.
     */
    @NonNull
    public final RelativeLayout titlebarLayout;

    @NonNull
    public final TextView centerText;

    public TitlebarCustomBinding(@NonNull RelativeLayout root, @NonNull ImageButton centerButton, @NonNull ImageButton leftButton, @NonNull ImageButton rightButton,
            @NonNull TextView rightText, @NonNull RelativeLayout titlebarLayout, @NonNull TextView centerText) {
        this.root = root;
        this.centerButton = centerButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.rightText = rightText;
        this.titlebarLayout = titlebarLayout;
        this.centerText = centerText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is center button, left button, right button, right text view, then center
     * text view. If the right button is missing, id holds imgBtn_titlebar_custom_right and neither
     * text view is searched.
     */
    @NonNull
    public static TitlebarCustomBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id = R.id.imgBtn_titlebar_custom_center;
        ImageButton centerButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (centerButton != null) {
            id = R.id.imgBtn_titlebar_custom_left;
            ImageButton leftButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (leftButton != null) {
                id = R.id.imgBtn_titlebar_custom_right;
                ImageButton rightButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (rightButton != null) {
                    id = R.id.imgBtn_titlebar_custom_right_textView;
                    TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (rightText != null) {
                        // ViewBindings.findChildViewById does not match the root itself, so the
                        // root is cast instead. The cast comes before the last lookup, so a root
                        // that is not a RelativeLayout throws ClassCastException even if
                        // tv_titlebar_custom_center is missing.
                        RelativeLayout titlebarLayout = (RelativeLayout) rootView;
                        id = R.id.tv_titlebar_custom_center;
                        TextView centerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (centerText != null) {
                            // The root is passed twice, filling both root and titlebarLayout.
                            return new TitlebarCustomBinding(titlebarLayout, centerButton, leftButton, rightButton, rightText, titlebarLayout, centerText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitlebarCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitlebarCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so a given parent only supplies LayoutParams. attachToParent true
        // with a null parent fails at addView.
        View rootView = inflater.inflate(R.layout.titlebar_custom, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
