/*
 * Three-tab strip inflated from a layout into this LinearLayout, pairing each tab's TextView with
 * an indicator view by list position. Clicking a tab runs setSelectedItem, which shows that tab's
 * indicator and hides the others. The click then passes the tab's index to the registered
 * TabSelectListener. The first tab is marked during construction, before any listener can be set,
 * so that initial selection is never reported.
 */
package io.dcloud.H5074A4C4.widgets;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;

import java.util.ArrayList;
import java.util.List;

public class LiveTabLayout extends LinearLayout {
    public Context context;
    public View layoutView;

    public TextView tabText1;
    public TextView tabText2;
    public TextView tabText3;
    /**
     * Index i here matches index i in tabIndicators. Both lists hold three entries once initViews
     * finishes.
     */
    public List<TextView> tabTexts = new ArrayList<>();

    public View indicator1;
    public View indicator2;
    public View indicator3;
    public List<View> tabIndicators = new ArrayList<>();

    /**
     * -1 means nothing has been marked yet, so the first setSelectedItem(0) gets past the early
     * return.
     */
    public int selectedIndex = -1;

    public TabSelectListener tabSelectListener;


    //隐藏指示符
    public final void hideIndicator(int index) {
        TextView textView = tabTexts.get(index);
        View indicator = tabIndicators.get(index);
        // INVISIBLE rather than GONE keeps the indicator's space, so the tabs do not shift when
        // the selection moves.
        indicator.setVisibility(View.INVISIBLE);
    }

    //显示指示符
    public final void showIndicator(int index) {
        TextView textView = tabTexts.get(index);
        View indicator = tabIndicators.get(index);
        indicator.setVisibility(View.VISIBLE);
    }


    public LiveTabLayout(Context context) {
        super(context);
        initViews(context);
    }

    public LiveTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        layoutView = inflate(context, R.layout.layout_tab_live, this);
        tabText1 = layoutView.findViewById(R.id.tv2);
        tabText2 = layoutView.findViewById(R.id.tv3);
        tabText3 = layoutView.findViewById(R.id.tv4);
        tabTexts.add(tabText1);
        tabTexts.add(tabText2);
        tabTexts.add(tabText3);
        tabText1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is updated before the listener runs, so the listener sees the new
                // tab already marked.
                setSelectedItem(0);
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(0);
                }
            }
        });
        tabText2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(1);
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(1);
                }
            }
        });
        tabText3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(2);
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(2);
                }
            }
        });
        // The indicators are collected before the initial selection below. Called earlier,
        // setSelectedItem would call get on an empty list and throw IndexOutOfBoundsException.
        indicator1 = layoutView.findViewById(R.id.line2);
        indicator2 = layoutView.findViewById(R.id.line3);
        indicator3 = layoutView.findViewById(R.id.line4);
        tabIndicators.add(indicator1);
        tabIndicators.add(indicator2);
        tabIndicators.add(indicator3);
        //初始选中第一个tab
        setSelectedItem(0);
    }

    /**
     * Can be set at any time. With no listener set, clicks still move the indicator.
     */
    public void setOnTabSelectChangeListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Returns early when index equals selectedIndex. Otherwise it walks every tab, showing the
     * indicator at index and hiding the rest, so an index outside 0..2, such as 5, hides all
     * three.
     */
    public void setSelectedItem(int index) {
        if (selectedIndex == index) return;
        for (int i = 0; i < tabTexts.size(); i++) {
            if (index == i) {
                showIndicator(i);
            } else {
                hideIndicator(i);
            }
        }
    }


    public interface TabSelectListener {
        void onTabSelected(int tabSelectedIndex);
    }
}
