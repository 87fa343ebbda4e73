// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served here): a week row for range
// selection; a selected day is told whether the days before and after it are selected too.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends BaseView {

    public RangeWeekView(Context context) {
        super(context);
    }

    /** Draws a selected day; returning true lets the scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawCell(Canvas canvas, int index, Calendar calendar, int x, int y) {
        boolean selected = isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, hasScheme,
                isSelected(calendar.plusDays(-1)), isSelected(calendar.plusDays(1)));
        // Never true with this stub's Calendar, which gives no day a scheme.
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, selected);
        }
        onDrawText(canvas, calendar, x, hasScheme, selected);
    }
}
