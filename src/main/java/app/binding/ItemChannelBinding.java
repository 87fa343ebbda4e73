/*
 * Binds the channel item layout, a ConstraintLayout holding one text view and one plain View, to
 * typed fields. inflate builds R.layout.item_channel and hands the root to bind. bind looks up
 * both children by id and either returns a filled binding or throws, naming the one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class ItemChannelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMainNavChannelName;

    @NonNull
    public final View viewMainNavChannel;

    public ItemChannelBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvMainNavChannelName, @NonNull View viewMainNavChannel) {
        this.rootView = rootView;
        this.tvMainNavChannelName = tvMainNavChannelName;
        this.viewMainNavChannel = viewMainNavChannel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the item's own root rather than the parent because attachToRoot is false. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChannelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.tv_main_nav_channel_name;
            TextView tvMainNavChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvMainNavChannelName == null) {
                break missingId;
            }

            id = R.id.view_main_nav_channel;
            // Looked up as a plain View, so any view type under this id is accepted.
            View viewMainNavChannel = ViewBindings.findChildViewById(rootView, id);
            if (viewMainNavChannel == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout, since the lookups only
            // examine its children.
            return new ItemChannelBinding((ConstraintLayout) rootView, tvMainNavChannelName,
                    viewMainNavChannel);
        }
        // When tv_main_nav_channel_name is missing, id still holds that id here because the second
        // lookup never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
