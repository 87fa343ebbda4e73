/*
 * Provides typed access to the item_live_header_looper layout: a ConstraintLayout root with a
 * rounded image and two text views. Both inflate overloads inflate that layout and pass it to
 * bind. bind searches for iv_home_looper, tv_live_banner_state and tv_live_banner_title in that
 * order. The binding is returned only when all three are found; otherwise the first missing ID is
 * reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveHeaderLooperBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundedImageView looperImage;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView titleText;

    public LiveHeaderLooperBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView looperImage, @NonNull TextView stateText, @NonNull TextView titleText) {
        this.root = root;
        this.looperImage = looperImage;
        this.stateText = stateText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * If the image is found but tv_live_banner_state is not, tv_live_banner_title is never
     * searched and the message names tv_live_banner_state.
     */
    @NonNull
    public static LiveHeaderLooperBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id = R.id.iv_home_looper;
        RoundedImageView looperImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (looperImage != null) {
            id = R.id.tv_live_banner_state;
            TextView stateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stateText != null) {
                id = R.id.tv_live_banner_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root is cast to ConstraintLayout after the lookups, so a root of another
                    // type gives ClassCastException only when every child exists.
                    return new LiveHeaderLooperBinding((ConstraintLayout) rootView, looperImage, stateText, titleText);
                }
            }
        }
        // id names the lookup that failed, since it is reassigned just before each search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveHeaderLooperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveHeaderLooperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates R.layout.item_live_header_looper, so any change to that layout's IDs or view
        // types must be matched in bind. A null parent with attachToParent true fails at addView.
        View rootView = inflater.inflate(R.layout.item_live_header_looper, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
