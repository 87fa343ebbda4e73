/*
 * Binds the item_live_page_stocks layout: a LinearLayout root with four text views found by
 * tv_stocks_code, tv_stocks_name, tv_stocks_percent and tv_stocks_price. bind checks them in that
 * order and returns a binding only when each is present. The first missing one becomes a
 * NullPointerException that names it. The inflate overloads inflate the layout and pass its root
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLivePageStocksBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView priceText;

    public ItemLivePageStocksBinding(@NonNull LinearLayout root, @NonNull TextView codeText, @NonNull TextView nameText, @NonNull TextView percentText, @NonNull TextView priceText) {
        this.root = root;
        this.codeText = codeText;
        this.nameText = nameText;
        this.percentText = percentText;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each nested check guards the next lookup, so at most four searches run. If tv_stocks_name is
     * missing, only two run and the message names tv_stocks_name.
     */
    @NonNull
    public static ItemLivePageStocksBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id = R.id.tv_stocks_code;
        TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeText != null) {
            id = R.id.tv_stocks_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = R.id.tv_stocks_percent;
                TextView percentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (percentText != null) {
                    id = R.id.tv_stocks_price;
                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (priceText != null) {
                        // The LinearLayout cast of the root is the last step, so a wrong root type
                        // surfaces only when all four text views exist.
                        return new ItemLivePageStocksBinding((LinearLayout) rootView, codeText, nameText, percentText, priceText);
                    }
                }
            }
        }
        // getResourceName receives the ID of the lookup that came back null and turns it into a
        // readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLivePageStocksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLivePageStocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached. A true attachToParent then adds it, which requires
        // parent to be non-null.
        View rootView = inflater.inflate(R.layout.item_live_page_stocks, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
