/*
 * Draws each day cell of a week row in the calendar library's range-selection mode, using circles
 * and bars of a single radius. onPreviewHook sets that radius to two fifths of the smaller cell
 * side and switches the scheme paint to outline. onDrawScheme then rings scheme days,
 * onDrawSelected paints a circle, bars or both depending on two flags, and onDrawText chooses the
 * day number's paint.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

/**
 * @description 区间选择模式下的周视图
 */

public class CircleDayView extends RangeWeekView {

    public int radius;

    public CircleDayView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        // Integer division comes first: a 100 by 120 cell gives 100 / 5 * 2 = 40.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSchemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isEndPoint) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        // Both flags give a full-width bar 2 * radius tall. isSelected alone gives a bar from the
        // left edge to the centre plus the circle. isEndPoint alone gives a bar from the centre to
        // the right edge plus the circle. Neither gives the circle alone.
        if (isSelected) {

            if (isEndPoint) {
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - radius, cx, cy + radius, mSelectedPaint);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
            }
        } else {
            if (isEndPoint) {
                canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        // Every path returns false.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // All text shares mTextBaseLine with no offset, and no lunar line is drawn.
        final float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Unselected days use the current-month or scheme paint only in the current month, in range and
        // not intercepted; otherwise the other-month paint.
        final boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);
        // A selected day always uses mSelectTextPaint, even when it is the current day.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                baselineY,
                mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                baselineY,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
