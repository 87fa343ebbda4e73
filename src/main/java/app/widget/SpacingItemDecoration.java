/*
 * Reserves a gap of dividerSize pixels below each RecyclerView item and paints a line into it. The
 * line spans the parent's width less its padding and the start and end offsets. It is drawn with
 * the theme's listDivider drawable when one exists, and also with a solid paint when the colour
 * constructor was used. The constructor rejects any orientation other than LinearLayoutManager's
 * VERTICAL or HORIZONTAL and loads that drawable.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * The single attribute looked up from the context's theme; index 0 of the TypedArray holds its
	 * drawable.
	 */
	public static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	public Drawable divider;
	public int spacing;
 	public int orientation;
	public Paint paint;
	public int startOffset = 0;
	public int endOffset = 0;
	/**
	 * Thickness in pixels of both the reserved gap and the drawn line.
	 */
	public int dividerSize = 2;

	public SpacingItemDecoration(Context context, int orientation) {
		if (orientation != LinearLayoutManager.VERTICAL
				&& orientation != LinearLayoutManager.HORIZONTAL) {
			throw new IllegalArgumentException("请输入正确的参数！");
		}
		this.orientation = orientation;
		TypedArray ta = context.obtainStyledAttributes(ATTRS);
		divider = ta.getDrawable(0);
		// Recycled as soon as the drawable is read, as TypedArray requires.
		ta.recycle();

	}

	public SpacingItemDecoration(Context context, int orientation, int color, int startOffset, int endOffset){
	    this(context, orientation);
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // With the two-argument constructor paint stays null, so only the drawable is drawn.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Replaces any offsets from super with a bottom gap alone; the last item gets it too.
		outRect.set(0, 0, 0, dividerSize);
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		// Every item reserves its gap below it, whatever the orientation, so the line goes there.
		drawHorizontal(c, parent);
	}
	
	public final void drawHorizontal(Canvas c, RecyclerView parent) {
		final int left = parent.getPaddingLeft()+ startOffset;
		final int right = parent.getMeasuredWidth()- parent.getPaddingRight()-endOffset;
		final int childSize = parent.getChildCount();
		for (int i = 0; i < childSize; i++) {
			final View child = parent.getChildAt(i);
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Starts below the child's bottom margin. A child ending at 300 with bottomMargin 8
			// and dividerSize 2 gets a line covering 308 to 310.
			final int top = child.getBottom() + layoutParams.bottomMargin;
			final int bottom = top + dividerSize;
			// When both a drawable and a paint exist, the paint's rectangle is drawn over the
			// drawable.
			if (divider != null) {
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
			if(paint != null){
				c.drawRect(left, top,right, bottom, paint);
			}
		}
	}
	
	public final void drawVertical(Canvas c, RecyclerView parent) {
		final int top = parent.getPaddingTop() + startOffset;
		final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() - endOffset;
		final int childSize = parent.getChildCount();
		for (int i = 0; i < childSize; i++) {
			final View child = parent.getChildAt(i);
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Mirror of drawHorizontal: each line sits right of its child, past the right margin,
			// and runs between the padded top and bottom less the offsets.
			final int left = child.getRight() + layoutParams.rightMargin;
			final int right = left + dividerSize;
			if (divider != null) {
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
			if(paint != null){
				c.drawRect(left, top, right, bottom, paint);
			}

		}
	}
}
