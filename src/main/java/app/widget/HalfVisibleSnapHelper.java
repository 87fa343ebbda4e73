/*
 * Snaps a RecyclerView so the chosen item's leading edge lines up with the start padding, rather
 * than centring it as LinearSnapHelper does. For a LinearLayoutManager, findSnapView picks the
 * first visible item when at least half of it shows, otherwise the next one, and picks none once
 * the last item is fully visible. Other managers fall back to LinearSnapHelper.
 * calculateDistanceToFinalSnap then returns the start offset on each axis the manager can scroll,
 * using two lazily created, cached OrientationHelpers.
 */
package app.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

public class HalfVisibleSnapHelper extends LinearSnapHelper {
    /**
     * Each helper is built on first use from the layout manager passed at that time and kept for
     * every later call.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;


    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Only delegates to LinearSnapHelper.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 is the x distance and index 1 the y distance. A target whose decorated start is
        // 150, with start padding 20, gives 130.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }



    /**
     * 计算targetView起始边到父View起始内边距的距离
     */
    public final int distanceToStart(View targetView, OrientationHelper helper) {
        // Negative when the target's leading edge is already before the padded start.
        return helper.getDecoratedStart(targetView)
                - helper.getStartAfterPadding();
    }


    /**
     * 找出第一个可见的View，即可见性大于50%的View
     */
    public final View findFirstVisibleSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // Non-linear managers get LinearSnapHelper's own choice.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }

        int firstVisibleChildPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

        // No snap view once findLastCompletelyVisibleItemPosition() is the last adapter position, or when findFirstVisibleItemPosition() is NO_POSITION.
        boolean isLastItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

        if (firstVisibleChildPosition != RecyclerView.NO_POSITION && !isLastItem) {
            View child = layoutManager.findViewByPosition(firstVisibleChildPosition);

            //第一个Item的中心点小于等于RecyclerView的起始位置说明这个Item没资格成为SnapView
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                // For example, measurement 200 with decorated end 120 passes, because 120 >= 100;
                // with end 80 the next position is tried instead.
                return child;
            } else {
                boolean isEndScrolled = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                if (isEndScrolled) {
                    return null;
                }
                int nextChild = firstVisibleChildPosition + 1;
                // The position right after the first visible one, which may be only partly shown.
                return layoutManager.findViewByPosition(nextChild);
            }
        }
        return null;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // canScrollHorizontally() selects the horizontal helper; any other linear manager uses the vertical one.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findFirstVisibleSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findFirstVisibleSnapView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }
}
