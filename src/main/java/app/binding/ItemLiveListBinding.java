/*
 * Wraps the item_live_list layout, whose ConstraintLayout root holds a rounded cover image and two
 * text views. bind checks the three children in order and builds the binding only when all exist;
 * otherwise it throws a NullPointerException naming the first missing ID. The inflate overloads
 * create the layout and then delegate to bind.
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

public final class ItemLiveListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as RoundedImageView from the makeramen library, so iv_live_cover must be that class in
     * the layout or bind fails with ClassCastException.
     */
    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    public ItemLiveListBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView coverImage, @NonNull TextView timeText, @NonNull TextView contentText) {
        this.root = root;
        this.coverImage = coverImage;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is iv_live_cover, tv_live_time, tv_news_content. If the cover and time
     * views exist but tv_news_content does not, the exception names tv_news_content.
     */
    @NonNull
    public static ItemLiveListBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id = R.id.iv_live_cover;
        RoundedImageView coverImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = R.id.tv_live_time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText != null) {
                id = R.id.tv_news_content;
                TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (contentText != null) {
                    // The root is cast only here, after every child was found, so it must be a
                    // ConstraintLayout.
                    return new ItemLiveListBinding((ConstraintLayout) rootView, coverImage, timeText, contentText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent true with a null parent fails at addView with a
        // NullPointerException.
        View rootView = inflater.inflate(R.layout.item_live_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
