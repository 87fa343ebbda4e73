/*
 * Collects its BottomBarItem children once inflation ends. Each gets a click handler that records
 * the previous position, selects the item and then notifies the listener. currentItem is the one
 * shared state: setCurrentItem changes it quietly, while clicks change it and report. Items added
 * after inflation are not collected.
 */
package io.dcloud.H5074A4C4.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of BottomBarItems (its children, in order) of which one is selected; a tap selects an item
 * and tells the listener the previous and the new position.
 */
public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> items = new ArrayList<>();
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                // Positions count only BottomBarItems: children item, divider, item get positions
                // 0 and 1.
                final int position = items.size();
                items.add((BottomBarItem) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read before setCurrentItem overwrites it, so a tap on the selected item
                        // reports the same value twice.
                        int previous = currentItem;
                        setCurrentItem(position);
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(items.get(position), previous, position);
                        }
                    }
                });
            }
        }
        // Applies the starting selection, which is 0 unless set earlier.
        setCurrentItem(currentItem);
    }

    /** Marks the item at position as the selected one, without telling the listener. */
    public void setCurrentItem(int position) {
        currentItem = position;
        // A position outside the list leaves every item unselected.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
