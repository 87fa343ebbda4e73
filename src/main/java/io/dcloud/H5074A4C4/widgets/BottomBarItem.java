/*
 * Builds a tab from layout attributes read once in the constructor. setStatus later swaps between
 * the stored pair of icons and colours, and BottomBarLayout calls it to mark the selected tab.
 */
package io.dcloud.H5074A4C4.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.binding.ItemBottomBarBinding;

import io.dcloud.H5074A4C4.R;

/**
 * One tab of the bottom bar: an icon over a label (layout item_bottom_bar), each with a normal and
 * a selected look.
 */
public class BottomBarItem extends LinearLayout {
    private final ItemBottomBarBinding binding;
    private final int iconNormal;
    private final int iconSelected;
    private final int textColorNormal;
    private final int textColorSelected;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Attached to this view, so the icon and label become its children.
        binding = ItemBottomBarBinding.inflate(android.view.LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        iconNormal = a.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        // Without a selected icon, the normal one is used for both looks; without a normal icon,
        // the resource id is 0.
        iconSelected = a.getResourceId(R.styleable.BottomBarItem_iconSelected, iconNormal);
        textColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, Color.GRAY);
        textColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, Color.RED);
        binding.tvText.setText(a.getString(R.styleable.BottomBarItem_itemText));
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
        setStatus(false);
    }

    /** Shows the selected or the normal icon and text colour. */
    public void setStatus(boolean isSelected) {
        binding.ivIcon.setImageResource(isSelected ? iconSelected : iconNormal);
        binding.tvText.setTextColor(isSelected ? textColorSelected : textColorNormal);
        // setSelected also passes the state to the children, so selectors in the item's layout
        // follow it.
        setSelected(isSelected);
    }
}
