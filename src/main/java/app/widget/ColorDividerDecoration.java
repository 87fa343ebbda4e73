package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.H5074A4C4.utils.ScreenUtil;

import androidx.core.content.ContextCompat;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    public Paint paint;
    public int height;
    public Context context;
    public int leftInset;
    public int rightInset;
    public int startIndex = 0;
    public boolean showLastDivider;

    /**
     * height is used in px as given, while the insets are dp and are converted on every draw.
     */
    public ColorDividerDecoration(Context context, int height, int colorid, int leftInset, int rightInset) {
        this.context = context;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, colorid));
        this.height = height;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        try {
            // Every item except the last adapter position, or every item once showLastDivider is
            // set, reserves height below it. An exception leaves the offset as super set it.
            if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1 || showLastDivider) {
                outRect.bottom = height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        try {
            int childCount = parent.getChildCount();
            int xLeft = ScreenUtil.dpToPx(context, leftInset);
            int xRight = parent.getWidth() - ScreenUtil.dpToPx(context, rightInset);
            // Unless showLastDivider is set, stops before the last attached child, so that child
            // gets no line even if more items follow. Positions below startIndex are skipped.
            for (int i = 0; i < childCount - (showLastDivider ? 0 : 1); i++) {
                View view = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(view) >= startIndex){
                    c.drawRect(xLeft, view.getBottom(), xRight, view.getBottom() + height, paint);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setDrawFirstDivider(boolean drawFirstDivider) {
        // false sets startIndex to 1, which skips only adapter position 0.
        if (drawFirstDivider) {
            startIndex = 0;
        } else {
            startIndex = 1;
        }

    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }
}
