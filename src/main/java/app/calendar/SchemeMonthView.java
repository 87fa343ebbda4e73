/*
 * Draws each day cell of a month grid for the calendar library's MonthView. The constructor sizes
 * two paints, a badge radius and a padding in dp. onDrawSelected fills an inset rectangle.
 * onDrawScheme paints a filled circle near the top-right corner with the scheme string over it.
 * onDrawText writes the day number above the lunar text. x and y are the cell's top-left corner,
 * and mItemWidth, mItemHeight and the other paints are inherited from MonthView.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import io.dcloud.H5074A4C4.utils.ScreenUtil;
import com.haibin.calendarview.MonthView;

/**
 * 月视图：日程以右上角的圆形标记绘制
 */

public final class SchemeMonthView extends MonthView {

    /**
     * White, fake-bold 8dp paint for the scheme string inside the badge; measureText also measures
     * with it so the string can be centred.
     */
    public Paint mTextPaint = new Paint();

    public Paint mSchemePaint = new Paint();

    /**
     * Inset in pixels, 4dp, applied to every side of the selection rectangle and to the badge's
     * top and right.
     */
    public int mPadding;

    /**
     * Badge radius in pixels, 7dp; it also shifts the badge centre and feeds mSchemeBaseLine.
     */
    public float mRadio;

    public float mSchemeBaseLine;

    public SchemeMonthView(Context context) {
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
        // Baseline of the badge text, measured down from y + mPadding: the radius, less the
        // descent, plus half the font's full height, plus 1dp.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + ScreenUtil.dpToPx(getContext(), 1.0F);
    }

  @Override
  public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The day's own scheme colour replaces whatever colour the paint held from the previous
        // call.
        mSchemePaint.setColor(calendar.getSchemeColor());
        // The circle centre sits mRadio / 2 left of the right inset. At 2x density, mItemWidth 100,
        // padding 8 and radius 14 give centre x + 85 and right edge x + 99.
        canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, y + mPadding + mRadio, mRadio, mSchemePaint);
        // The text x is the circle centre less half the string's width under mTextPaint, which is
        // the paint that draws it.
        canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mRadio / 2 - measureText(calendar.getScheme()) / 2, y + mPadding + mSchemeBaseLine, mTextPaint);
    }

  @Override
  public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Fills the cell less mPadding on each side, so neighbouring selected cells keep a 2 *
        // mPadding gap.
        canvas.drawRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding, mSelectedPaint);

        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        /** 绘制文本 */
        int cx = x + mItemWidth / 2;
        // Integer division: with mItemHeight = 120 the day baseline is mTextBaseLine + y - 20 and
        // the lunar baseline is mTextBaseLine + y + 12.
        int top = y - mItemHeight / 6;

        // Selected beats scheme. Within the other branches the current day beats the current
        // month, and days outside it use the other-month paints.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
            // The lunar line sits mItemHeight / 10 below mTextBaseLine + y, so it lies about 4/15
            // of the cell height under the day number: 32 pixels when mItemHeight is 120.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                calendar.isCurrentDay() ? mCurDayLunarTextPaint : mSchemeLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint
            );
        }

    }

  /**
   * Pixel width of text as drawn by mTextPaint.
   */
  public final float measureText(String text) {
      return mTextPaint.measureText(text);
  }
}
