package app.widget;

import annotation.NonNull;
import annotation.Nullable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w_2;
import androidx.recyclerview.widget.x_2;

public class SnapHelper extends x_2 {

    /**
     * These are this class's own mode values, compared only against orientation; any other value
     * hands both decisions to the superclass.
     */
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 3;


    public int orientation;
    @Nullable
    public w_2 verticalHelper;

    @Nullable
    public w_2 horizontalHelper;

    public SnapHelper() {
        this(HORIZONTAL);
    }

    public SnapHelper(int orientation) {
        this.orientation = orientation;
    }


    @NonNull
    private w_2 getHorizontalHelper(
            @NonNull RecyclerView.o_2 layoutManager) {
        // Created on first use and reused for every later call.
        if (horizontalHelper == null) {
            horizontalHelper = w_2.a(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private w_2 getVerticalHelper(@NonNull RecyclerView.o_2 layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = w_2.c(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] c(@NonNull RecyclerView.o_2 layoutManager, @NonNull View targetView) {
        // HORIZONTAL aligns via helper.g and helper.n, VERTICAL via helper.d and helper.i. The
        // axis of each component is still chosen by layoutManager.n() and o().
        if (orientation == HORIZONTAL) {
            return calculateStartDistances(layoutManager, targetView);
        } else if (orientation == VERTICAL) {
            return calculateEndDistances(layoutManager, targetView);
        } else {
            return super.c(layoutManager, targetView);
        }
    }

    @Override
    public View h(RecyclerView.o_2 layoutManager) {

        if (orientation == HORIZONTAL) {
            return findStartSnapView(layoutManager);
        } else if (orientation == VERTICAL) {
            return findEndSnapView(layoutManager);
        } else {
            return super.h(layoutManager);
        }
    }


    public final int[] calculateEndDistances(@NonNull RecyclerView.o_2 layoutManager,
                                             @NonNull View targetView) {
        // out[0] pairs with the horizontal helper, out[1] with the vertical one. A component whose
        // check fails stays 0.
        int[] out = new int[2];
        if (layoutManager.n()) {
            out[0] = distanceToEnd(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.o()) {
            out[1] = distanceToEnd(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public final int[] calculateStartDistances(@NonNull RecyclerView.o_2 layoutManager,
                                               @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.n()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.o()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public final int distanceToEnd(@NonNull RecyclerView.o_2 layoutManager,
                               @NonNull View targetView, w_2 helper) {
        return helper.d(targetView)
                - helper.i();
    }

    public final int distanceToStart(@NonNull RecyclerView.o_2 layoutManager,
                                 @NonNull View targetView, w_2 helper) {
        return helper.g(targetView)
                - helper.n();
    }

    public final View findEndSnapView(RecyclerView.o_2 layoutManager) {
        // o() is checked before n(), so when both hold the vertical helper is used; when neither
        // holds the result is null.
        if (layoutManager.o()) {
            return findEndView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.n()) {
            return findEndView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    public final View findEndView(RecyclerView.o_2 layoutManager, w_2 helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        int childCount = layoutManager.Q();
        if (childCount == 0) {
            return null;
        }

        View mostVisibleChild = null;
        int distanceToEnd = Integer.MAX_VALUE;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        // No snap view when z2() is 0.
        if (linearLayoutManager.z2() == 0) {
            return null;
        }

        final int end = helper.i();

        // Picks the child whose helper.d is closest to helper.i. The strict < keeps the earliest
        // child on a tie.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.P(i);
            int childEnd = helper.d(child);
            int distance = Math.abs(childEnd - end);

            if (distance < distanceToEnd) {
                distanceToEnd = distance;
                mostVisibleChild = child;
            }
        }


        // A winner that is not the last attached child is returned unchanged.
        View lastView = layoutManager.P(childCount - 1);
        if (lastView != mostVisibleChild) {
            return mostVisibleChild;
        } else {
            // The last child is kept when its adapter position equals z2().
            if (layoutManager.s0(mostVisibleChild) == linearLayoutManager.z2()) {
                return mostVisibleChild;
            }

            boolean isFirst = linearLayoutManager.y2() == 0;
            View firstView = layoutManager.P(0);
            // Despite its name, firstEnd holds helper.g. Example: g -30 and e 100 give firstCenter
            // 20, so the first view is returned when y2() is 0 and helper.n() is below 20.
            int firstEnd = helper.g(firstView);
            int firstCenter = helper.g(firstView) + helper.e(firstView) / 2;
            if (isFirst && firstEnd < 0 && firstCenter > helper.n()) {
                return firstView;
            } else {
                return mostVisibleChild;
            }
        }
    }

    public final View findStartSnapView(RecyclerView.o_2 layoutManager) {
        if (layoutManager.o()) {
            return findStartView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.n()) {
            return findStartView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    public final View findStartView(RecyclerView.o_2 layoutManager,
                               w_2 helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        int childCount = layoutManager.Q();
        if (childCount == 0) {
            return null;
        }

        View mostVisibleChild = null;
        int distanceToStart = Integer.MAX_VALUE;

        final int start = helper.n();

        // Mirrors findEndView: picks the helper.g nearest helper.n, keeping the earliest child on
        // a tie.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.P(i);
            int childStart = helper.g(child);
            int distance = Math.abs(childStart - start);

            if (distance < distanceToStart) {
                distanceToStart = distance;
                mostVisibleChild = child;
            }
        }


        View firstView = layoutManager.P(0);
        if (firstView != mostVisibleChild) {
            return mostVisibleChild;
        } else {
            // Example: a last view with g 900 and e 100 gives lastCenter 950. It wins only if C2()
            // is the last adapter position, the first child's g is negative, and 950 < helper.h().
            int firstStart = helper.g(firstView);
            int lastPosition = ((LinearLayoutManager) layoutManager).C2();
            View lastView = layoutManager.P(childCount - 1);
            boolean isLastChild = lastPosition == layoutManager.g0() - 1;
            int lastCenter = helper.g(lastView) + helper.e(lastView) / 2;
            if (isLastChild && firstStart < 0 && lastCenter < helper.h()) {
                return lastView;
            } else {
                return mostVisibleChild;
            }
        }
    }
}
