// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served here): one month of the year page,
// its days drawn in a grid of seven columns and six weeks sized to the space it is given.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class YearView extends BaseView {
    CalendarViewDelegate delegate;

    public YearView(Context context) {
        super(context);
    }

    public final void setup(CalendarViewDelegate delegate) {
        this.delegate = delegate;
    }

    /** Sizes the cells so that six weeks fill width by height. */
    public final void measureSize(int width, int height) {
        mItemWidth = width / 7;
        mItemHeight = height / 6;
    }

    /** Shows the month (1-based) of the year. */
    public final void init(int year, int month) {
        setUp(null, CalendarView.monthDays(year, month));
        invalidate();
    }

    /**
     * Only current-month day numbers are drawn; the library's YearView calls subclass hooks for
     * month names, week names, selections and schemes.
     */
    @Override
    void drawCell(Canvas canvas, int index, Calendar calendar, int x, int y) {
        if (calendar.isCurrentMonth()) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, mCurMonthTextPaint);
        }
    }
}
