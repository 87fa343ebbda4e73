/*
 * Extends PagerSnapHelper to align the snap target by its leading or trailing edge instead of its
 * centre, chosen by the orientation field. HORIZONTAL, the default, uses start alignment; VERTICAL
 * uses end alignment; any other value defers to PagerSnapHelper. findSnapView picks the attached
 * child whose start or end is nearest the matching padded edge, with extra rules near the list
 * ends. calculateDistanceToFinalSnap returns that edge's offset on each scrollable axis. The
 * constant only chooses the edge, while the axis follows canScrollHorizontally and
 * canScrollVertically.
 */
package app.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

public class SnapHelper extends PagerSnapHelper {

    /**
     * Values for the orientation field. They differ from LinearLayoutManager's HORIZONTAL and
     * VERTICAL, which are 0 and 1, so passing those selects PagerSnapHelper's behaviour.
     */
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 3;


    /**
     * Read on every findSnapView and calculateDistanceToFinalSnap call, so a change takes effect
     * at the next snap.
     */
    public int orientation;
    /**
     * Both helpers are created on first use and then reused, even if a different layout manager is
     * passed later.
     */
    @Nullable
    public OrientationHelper verticalHelper;

    @Nullable
    public OrientationHelper horizontalHelper;

    public SnapHelper() {
        this(HORIZONTAL);
    }

    public SnapHelper(int orientation) {
        this.orientation = orientation;
    }


    @NonNull
    private OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // HORIZONTAL aligns via getDecoratedStart and getStartAfterPadding, VERTICAL via
        // getDecoratedEnd and getEndAfterPadding. The axis of each component is still chosen by
        // layoutManager.canScrollHorizontally() and canScrollVertically().
        if (orientation == HORIZONTAL) {
            return calculateStartDistances(layoutManager, targetView);
        } else if (orientation == VERTICAL) {
            return calculateEndDistances(layoutManager, targetView);
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }

    /**
     * Start mode snaps the child nearest the padded start; end mode snaps the child nearest the
     * padded end.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {

        if (orientation == HORIZONTAL) {
            return findStartSnapView(layoutManager);
        } else if (orientation == VERTICAL) {
            return findEndSnapView(layoutManager);
        } else {
            return super.findSnapView(layoutManager);
        }
    }


    public final int[] calculateEndDistances(@NonNull RecyclerView.LayoutManager layoutManager,
                                             @NonNull View targetView) {
        // For example, a decorated end of 1050 with an end-after-padding of 1000 gives 50, so
        // scrolling 50 further lines the ends up.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToEnd(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToEnd(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public final int[] calculateStartDistances(@NonNull RecyclerView.LayoutManager layoutManager,
                                               @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public final int distanceToEnd(@NonNull RecyclerView.LayoutManager layoutManager,
                               @NonNull View targetView, OrientationHelper helper) {
        // Positive when the target's trailing edge lies past the padded end, and negative when it
        // falls short.
        return helper.getDecoratedEnd(targetView)
                - helper.getEndAfterPadding();
    }

    public final int distanceToStart(@NonNull RecyclerView.LayoutManager layoutManager,
                                 @NonNull View targetView, OrientationHelper helper) {
        // Positive when the target starts after the padded start.
        return helper.getDecoratedStart(targetView)
                - helper.getStartAfterPadding();
    }

    public final View findEndSnapView(RecyclerView.LayoutManager layoutManager) {
        // canScrollVertically() is checked before canScrollHorizontally(), so when both hold the vertical helper is used; when neither
        // holds the result is null.
        if (layoutManager.canScrollVertically()) {
            return findEndView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findEndView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    public final View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        // Counts attached children only, so the search covers what is laid out, not the whole
        // adapter.
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View mostVisibleChild = null;
        // Starts at the largest int so the first measured distance replaces it.
        int distanceToEnd = Integer.MAX_VALUE;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        // No snap view when findLastCompletelyVisibleItemPosition() is 0.
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == 0) {
            return null;
        }

        final int end = helper.getEndAfterPadding();

        // Picks the child whose decorated end is closest to getEndAfterPadding(). The strict <
        // keeps the earliest child on a tie.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childEnd = helper.getDecoratedEnd(child);
            int distance = Math.abs(childEnd - end);

            if (distance < distanceToEnd) {
                distanceToEnd = distance;
                mostVisibleChild = child;
            }
        }


        // A nearest child other than the last attached one is returned at once; only the last
        // child goes through the checks below.
        View lastView = layoutManager.getChildAt(childCount - 1);
        if (lastView != mostVisibleChild) {
            return mostVisibleChild;
        } else {
            // The last child is kept when its adapter position equals findLastCompletelyVisibleItemPosition().
            if (layoutManager.getPosition(mostVisibleChild) == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                return mostVisibleChild;
            }

            // isFirst holds while adapter position 0 is at least partly visible.
            boolean isFirst = linearLayoutManager.findFirstVisibleItemPosition() == 0;
            View firstView = layoutManager.getChildAt(0);
            // Example: start -30 and measurement 100 give firstCenter 20, so the first view is
            // returned when findFirstVisibleItemPosition() is 0 and helper.getStartAfterPadding()
            // is below 20.
            int firstStart = helper.getDecoratedStart(firstView);
            int firstCenter = helper.getDecoratedStart(firstView) + helper.getDecoratedMeasurement(firstView) / 2;
            // firstStart < 0 means the first child is partly off the zero edge, which is compared
            // without the padding.
            if (isFirst && firstStart < 0 && firstCenter > helper.getStartAfterPadding()) {
                return firstView;
            } else {
                return mostVisibleChild;
            }
        }
    }

    public final View findStartSnapView(RecyclerView.LayoutManager layoutManager) {
        // Checks vertical before horizontal, as findEndSnapView does, and returns null when
        // neither axis scrolls.
        if (layoutManager.canScrollVertically()) {
            return findStartView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findStartView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    public final View findStartView(RecyclerView.LayoutManager layoutManager,
                               OrientationHelper helper) {
        // Only a LinearLayoutManager is handled; any other manager, or having no attached
        // children, gives no snap view.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View mostVisibleChild = null;
        int distanceToStart = Integer.MAX_VALUE;

        final int start = helper.getStartAfterPadding();

        // Mirrors findEndView: picks the decorated start nearest getStartAfterPadding(), keeping
        // the earliest child on a tie.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int distance = Math.abs(childStart - start);

            if (distance < distanceToStart) {
                distanceToStart = distance;
                mostVisibleChild = child;
            }
        }


        // The checks below run only when the nearest child is the first attached one; any other
        // nearest child is returned directly.
        View firstView = layoutManager.getChildAt(0);
        if (firstView != mostVisibleChild) {
            return mostVisibleChild;
        } else {
            // Example: a last view with decorated start 900 and measurement 100 gives lastCenter 950. It wins only if findLastVisibleItemPosition()
            // is the last adapter position, the first child's decorated start is negative, and 950 < helper.getEnd().
            int firstStart = helper.getDecoratedStart(firstView);
            // findLastVisibleItemPosition includes partly visible items, unlike the completely
            // visible check in findEndView.
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            View lastView = layoutManager.getChildAt(childCount - 1);
            boolean isLastChild = lastPosition == layoutManager.getItemCount() - 1;
            int lastCenter = helper.getDecoratedStart(lastView) + helper.getDecoratedMeasurement(lastView) / 2;
            // When any condition fails, the first child is kept and snapped to the start, even
            // while it is partly off screen.
            if (isLastChild && firstStart < 0 && lastCenter < helper.getEnd()) {
                return lastView;
            } else {
                return mostVisibleChild;
            }
        }
    }
}
