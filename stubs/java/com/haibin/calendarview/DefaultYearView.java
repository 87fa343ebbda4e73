// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served here): the plain year view, used when
// no other is named.
package com.haibin.calendarview;

import android.content.Context;

/**
 * Draws nothing beyond YearView's day numbers here.
 */
public class DefaultYearView extends YearView {

    public DefaultYearView(Context context) {
        super(context);
    }
}
