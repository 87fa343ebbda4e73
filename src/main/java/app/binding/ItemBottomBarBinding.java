/*
 * Holds typed references to the five child views of the bottom bar item layout: an icon and four
 * text views. inflate builds R.layout.item_bottom_bar and passes the root to bind. bind finds each
 * child by id and throws, naming the first one that is absent, so a returned binding has every
 * field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class ItemBottomBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvUnredNum;

    public ItemBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvMsg, @NonNull TextView tvPoint, @NonNull TextView tvText,
            @NonNull TextView tvUnredNum) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvMsg = tvMsg;
        this.tvPoint = tvPoint;
        this.tvText = tvText;
        this.tvUnredNum = tvUnredNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The narrowed LinearLayout return type spares callers a cast.
        return rootView;
    }

    @NonNull
    public static ItemBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the call returns the item's own
        // LinearLayout, which bind needs. parent must be non-null if attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(R.layout.item_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Each id is assigned before its lookup, so a break leaves id on the missing view. For
        // example, a layout lacking tv_point passes iv_icon and tv_msg, breaks with id set to
        // R.id.tv_point, and the exception message names that view.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_point;
            TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_unred_num;
            TextView tvUnredNum = ViewBindings.findChildViewById(rootView, id);
            if (tvUnredNum == null) {
                break missingId;
            }

            // The lookups only check children, so the root itself must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ItemBottomBarBinding((LinearLayout) rootView, ivIcon, tvMsg, tvPoint, tvText,
                    tvUnredNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
