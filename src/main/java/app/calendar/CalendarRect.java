/*
 * Holds four public int edges with plain getters and setters; YearAdapter reads right and bottom
 * as the width and height it passes to YearView.measureSize.
 */
package app.calendar;

import java.io.Serializable;

public final class CalendarRect implements Serializable{
	public int top;
    public int left;
    public int bottom;
    public int right;
    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
