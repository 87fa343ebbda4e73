// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served here): the calendar's settings, here
// the YearView subclass named in the layout's year_view attribute.
package com.haibin.calendarview;

import android.util.AttributeSet;

public final class CalendarViewDelegate {
    private String yearViewClassPath;

    /**
     * Only year_view is read here; the library's delegate also takes a Context and reads all of
     * the calendar's attributes.
     */
    public CalendarViewDelegate(AttributeSet attrs) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("year_view".equals(attrs.getAttributeName(i))) yearViewClassPath = attrs.getAttributeValue(i);
        }
    }

    public String getYearViewClassPath() {
        return yearViewClassPath;
    }

    /** The named year view class, or null when none is named or it can't be loaded. */
    public Class<?> getYearViewClass() {
        try {
            return yearViewClassPath == null ? null : Class.forName(yearViewClassPath);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
