// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served here): a week bar over swipeable
// month pages (1971 to 2055) drawn by the MonthView subclass named in the layout's month_view attribute. In
// select_mode="range_mode" a first tap picks the start of a range and a second, later day its end; the range
// listener hears of both. Week views are drawn by the classes themselves; this calendar shows no week mode.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {
    /**
     * The span is fixed here; the library reads it from the min_year and max_year attributes.
     */
    static final int MIN_YEAR = 1971, MAX_YEAR = 2055, ITEM_HEIGHT_DP = 48;
    private static final int RANGE_MODE = 2;

    public interface OnCalendarRangeSelectListener {
        /** A day outside the calendar's span was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The range would break the allowed range length. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** isEnd is false for the start of a range and true for its end. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        /** month is 1-based. */
        void onMonthChange(int year, int month);
    }

    private final ViewPager pager;
    private final boolean rangeMode;
    private String monthViewClass;
    private Calendar selectedStart, selectedEnd;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int mode = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) monthViewClass = attrs.getAttributeValue(i);
            if ("select_mode".equals(attrs.getAttributeName(i))) mode = attrs.getAttributeIntValue(i, 0);
        }
        rangeMode = mode == RANGE_MODE;
        LinearLayout weekBar = new LinearLayout(context);
        // Always English and Sunday first here; the library's week_start attribute, which can
        // start weeks on Monday or Saturday, is not read.
        String[] weekdays = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays();
        for (int day = 1; day <= 7; day++) {
            TextView name = new TextView(context);
            name.setText(weekdays[day]);
            name.setGravity(Gravity.CENTER);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new MonthAdapter());
        pager.setCurrentItem((getCurYear() - MIN_YEAR) * 12 + getCurMonth() - 1, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthListener != null) monthListener.onMonthChange(MIN_YEAR + position / 12, position % 12 + 1);
            }
        });
        float density = getResources().getDisplayMetrics().density;
        // Rows are fixed at 48dp here; the library's calendar_height attribute is not read.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * ITEM_HEIGHT_DP * density)));
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-based. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    boolean isSelected(Calendar day) {
        if (selectedStart == null) return false;
        Calendar end = selectedEnd == null ? selectedStart : selectedEnd;
        return day.compareTo(selectedStart) >= 0 && day.compareTo(end) <= 0;
    }

    void onDayClick(Calendar day) {
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (rangeMode && rangeListener != null) rangeListener.onCalendarSelectOutOfRange(day);
            return;
        }
        // No minimum or maximum range length is checked here, so onSelectOutOfRange is never
        // called, unlike the library, which calls it when a range breaks its set length limits.
        boolean isEnd = rangeMode && selectedStart != null && selectedEnd == null && day.compareTo(selectedStart) >= 0;
        if (isEnd) {
            selectedEnd = day;
        } else {
            selectedStart = day;
            selectedEnd = rangeMode ? null : day;
        }
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).invalidate();
        if (rangeMode && rangeListener != null) rangeListener.onCalendarRangeSelect(day, isEnd);
    }

    /** The 42 days, Sunday first, of the six weeks that show the month (1-based). */
    static List<Calendar> monthDays(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 42; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            days.add(Calendar.of(c, c.get(java.util.Calendar.MONTH) == month - 1));
        }
        return days;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseView view;
            try {
                view = (BaseView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalStateException("month_view must name a MonthView: " + monthViewClass, e);
            }
            view.setUp(CalendarView.this, monthDays(MIN_YEAR + position / 12, position % 12 + 1));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
