/*
 * Draws each day cell of a one-row week strip for the calendar library's WeekView, with the same
 * look as SchemeMonthView: an inset rectangle when selected, a filled top-right circle carrying
 * the scheme string, and the day number above the lunar text. Each callback receives only the
 * cell's left x, so every vertical position is measured from the canvas top and from mItemHeight.
 * Sizes are fixed in the constructor, and only the scheme paint's colour changes from day to day.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import io.dcloud.H5074A4C4.utils.ScreenUtil;
import com.haibin.calendarview.WeekView;

/**
 * 周视图：日程以右上角的圆形标记绘制
 */

public final class SchemeWeekView extends WeekView {

    /**
     * Badge text paint: white, fake-bold, 8dp; measureText measures with it.
     */
    public Paint mTextPaint = new Paint();

    public Paint mSchemePaint = new Paint();

    public int mPadding;

    /**
     * Badge radius, 7dp converted to pixels.
     */
    public float mRadio;

    public float mSchemeBaseLine;

    public SchemeWeekView(Context context) {
        super(context);
        mTextPaint.setTextSize(ScreenUtil.dpToPx(context, 8.0F));
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setTextAlign(Paint.Align.CENTER);
        mSchemePaint.setColor(0xffed5353);
        mSchemePaint.setFakeBoldText(true);

        mRadio = ScreenUtil.dpToPx(getContext(), 7.0F);
        mPadding = ScreenUtil.dpToPx(getContext(), 4.0F);

        Paint.FontMetrics metrics = mSchemePaint.getFontMetrics();
        // Badge text baseline below mPadding: the radius minus the descent, plus half of bottom -
        // top from mSchemePaint's metrics, plus 1dp.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + ScreenUtil.dpToPx(getContext(), 1.0F);
    }

  @Override
  public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Recoloured on every call to the day's scheme colour.
        mSchemePaint.setColor(calendar.getSchemeColor());
        // Week cells start at the canvas top, so no y term appears. mItemWidth 100, padding 8 and
        // radius 14 put the centre at x + 85.
        canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, mPadding + mRadio, mRadio, mSchemePaint);
        // Shifts the text left by half its measured width so the string is centred on the circle's
        // x.
        canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mRadio / 2 - measureText(calendar.getScheme()) / 2, mPadding + mSchemeBaseLine, mTextPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The rectangle spans the row height and the cell width, each less mPadding at both ends.
        canvas.drawRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, mSelectedPaint);

        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        /** 绘制文本 */
        int cx = x + mItemWidth / 2;
        // mItemHeight = 120 gives a day baseline of mTextBaseLine - 20 and a lunar baseline of
        // mTextBaseLine + 12, using integer division.
        int top = -mItemHeight / 6;

        // A selected day always gets the select paints. Otherwise the current day wins, then the
        // current month (scheme or normal paint), and anything else gets the other-month paints.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                calendar.isCurrentDay() ? mCurDayLunarTextPaint : mSchemeLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint
            );
        }

    }

  /**
   * Pixel width of text under mTextPaint, used to centre the badge string.
   */
  public final float measureText(String text) {
      return mTextPaint.measureText(text);
  }
}
