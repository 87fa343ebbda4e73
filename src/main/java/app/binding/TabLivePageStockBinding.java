/*
 * Binds the tab_live_page_stock layout: a LinearLayout root holding one RecyclerView found by
 * rv_live_list. bind returns the binding when that view exists and otherwise throws a
 * NullPointerException naming the ID. inflate creates the layout and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabLivePageStockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView stockList;

    public TabLivePageStockBinding(@NonNull LinearLayout root, @NonNull RecyclerView stockList) {
        this.root = root;
        this.stockList = stockList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabLivePageStockBinding bind(@NonNull View rootView) {
        // With only one required child, the ID is used directly instead of being tracked in a
        // variable as the multi-view bindings do.
        RecyclerView stockList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_live_list);
        if (stockList != null) {
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new TabLivePageStockBinding((LinearLayout) rootView, stockList);
        }
        String missingId = rootView.getResources().getResourceName(R.id.rv_live_list);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabLivePageStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLivePageStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it.
        View rootView = inflater.inflate(R.layout.tab_live_page_stock, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
