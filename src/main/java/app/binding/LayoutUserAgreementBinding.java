/*
 * Binds the user agreement layout, a RelativeLayout with three text views whose ids name agree,
 * content and exit, to typed fields. inflate builds R.layout.layout_user_agreement_layout and
 * passes the root to bind. bind finds the three children by id in that order. It returns a binding
 * only when all three exist; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

public final class LayoutUserAgreementBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView cbnUserAgreementAgree;

    @NonNull
    public final TextView cbnUserAgreementContent;

    @NonNull
    public final TextView cbnUserAgreementExit;

    /**
     * Stores references without checks; bind is the path that guarantees all three are non-null.
     */
    public LayoutUserAgreementBinding(@NonNull RelativeLayout rootView, @NonNull TextView cbnUserAgreementAgree,
            @NonNull TextView cbnUserAgreementContent, @NonNull TextView cbnUserAgreementExit) {
        this.rootView = rootView;
        this.cbnUserAgreementAgree = cbnUserAgreementAgree;
        this.cbnUserAgreementContent = cbnUserAgreementContent;
        this.cbnUserAgreementExit = cbnUserAgreementExit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root that bind casts.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_user_agreement_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserAgreementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Lookup order only affects the message: if both content and exit are missing, the break
        // happens at content, so the error names content.
        missingId: {
            id = R.id.cbn_user_agreement_agree;
            TextView cbnUserAgreementAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbnUserAgreementAgree == null) {
                break missingId;
            }

            id = R.id.cbn_user_agreement_content;
            TextView cbnUserAgreementContent = ViewBindings.findChildViewById(rootView, id);
            if (cbnUserAgreementContent == null) {
                break missingId;
            }

            id = R.id.cbn_user_agreement_exit;
            TextView cbnUserAgreementExit = ViewBindings.findChildViewById(rootView, id);
            if (cbnUserAgreementExit == null) {
                break missingId;
            }

            return new LayoutUserAgreementBinding((RelativeLayout) rootView, cbnUserAgreementAgree,
                    cbnUserAgreementContent, cbnUserAgreementExit);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
