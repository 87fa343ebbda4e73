// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served here): the day grid the month and
// week views share; its paints and sizes are what subclasses draw with, and a tap on a cell selects that day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /**
     * Colours and text sizes are fixed here, while the library sets these paints from the
     * attributes of its CalendarView.
     */
    protected Paint mCurMonthTextPaint = paint(0xFF333333, 16);
    protected Paint mOtherMonthTextPaint = paint(0xFFB0B0B0, 16);
    protected Paint mCurMonthLunarTextPaint = paint(0xFF999999, 10);
    protected Paint mSelectedLunarTextPaint = paint(0xFFFFFFFF, 10);
    protected Paint mOtherMonthLunarTextPaint = paint(0xFFD0D0D0, 10);
    protected Paint mSchemeLunarTextPaint = paint(0xFF999999, 10);
    protected Paint mSchemePaint = paint(0xFFED5353, 16);
    protected Paint mSelectedPaint = paint(0xFF1E6FD9, 16);
    protected Paint mSchemeTextPaint = paint(0xFF333333, 16);
    protected Paint mSelectTextPaint = paint(0xFFFFFFFF, 16);
    protected Paint mCurDayTextPaint = paint(0xFFE53935, 16);
    protected Paint mCurDayLunarTextPaint = paint(0xFFE53935, 10);
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView owner;
    List<Calendar> items = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        mItemHeight = (int) (CalendarView.ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private Paint paint(int color, int sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    void setUp(CalendarView owner, List<Calendar> items) {
        this.owner = owner;
        this.items = items;
    }

    /** Whether the day lies in the span the calendar offers (1971 to 2055). */
    protected final boolean isInRange(Calendar calendar) {
        // Compares only the year with fixed bounds here, while the library checks the whole date
        // against the range set on its CalendarView.
        return calendar.getYear() >= CalendarView.MIN_YEAR && calendar.getYear() <= CalendarView.MAX_YEAR;
    }

    /** A subclass returns true for a day that may not be chosen. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    /** Called before each drawing pass, once the item size is known. */
    protected void onPreviewHook() {
    }

    boolean isSelected(Calendar calendar) {
        return owner != null && owner.isSelected(calendar);
    }

    abstract void drawCell(Canvas canvas, int index, Calendar calendar, int x, int y);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, items.size() / 7);
        mItemWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rows * mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            drawCell(canvas, i, items.get(i), (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < items.size() && owner != null && !onCalendarIntercept(items.get(index))) {
                owner.onDayClick(items.get(index));
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
