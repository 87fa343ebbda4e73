package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.j_2;

/**
 * @description 区间选择模式下的周视图
 */

public class CircleDayView extends j_2 {

    public int radius;

    public CircleDayView(Context context) {
        super(context);
    }

    @Override
    public void h() {
        // Division happens before doubling: a 52px shorter side gives 20, not 20.8.
        radius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void z(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        canvas.drawCircle(x + q / 2, p / 2, radius, h);
    }

    @Override
    public boolean A(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isEndPoint) {
        int cx = x + q / 2;
        int cy = p / 2;

        // Selected cells draw a bar 2 * radius tall: full width on an end point, otherwise left
        // half plus circle. Unselected end points get right half plus circle, so bars of
        // neighbouring cells meet at the cell edges.
        if (isSelected) {

            if (isEndPoint) {
                canvas.drawRect(x, cy - radius, x + q, cy + radius, i);
            } else {
                canvas.drawRect(x, cy - radius, cx, cy + radius, i);
                canvas.drawCircle(cx, cy, radius, i);
            }
        } else {
            if (isEndPoint) {
                canvas.drawRect(cx, cy - radius, x + q, cy + radius, i);
            }
            canvas.drawCircle(cx, cy, radius, i);
        }
        return false;
    }

    @Override
    public void B(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final float baselineY = r;
        int cx = x + q / 2;
        // Unselected days use b or j only in the current month, when d returns true and f returns
        // false; otherwise c.
        final boolean isInRange = d(calendar);
        final boolean isEnable = !f(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                baselineY,
                k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                baselineY,
                calendar.isCurrentDay() ? l :
                    calendar.isCurrentMonth() && isInRange && isEnable ? j : c);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                calendar.isCurrentDay() ? l :
                    calendar.isCurrentMonth() && isInRange && isEnable ? b : c);
        }
    }
}
