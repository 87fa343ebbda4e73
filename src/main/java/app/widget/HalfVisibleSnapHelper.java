package app.widget;

import annotation.NonNull;
import annotation.Nullable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;
import androidx.recyclerview.widget.w_2;

public class HalfVisibleSnapHelper extends r_2 {
    public w_2 verticalHelper;
    public w_2 horizontalHelper;


    private w_2 getHorizontalHelper(
            RecyclerView.o_2 layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = w_2.a(layoutManager);
        }
        return horizontalHelper;
    }

    private w_2 getVerticalHelper(RecyclerView.o_2 layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = w_2.c(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public void b(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.b(recyclerView);
    }

    @Override
    public int[] c(@NonNull RecyclerView.o_2 layoutManager, @NonNull View targetView) {
        // Both components align the target's start, each only on an axis whose layoutManager check
        // holds; the other stays 0.
        int[] out = new int[2];
        if (layoutManager.n()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.o()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }



    /**
     * 计算targetView起始边到父View起始内边距的距离
     */
    public final int distanceToStart(View targetView, w_2 helper) {
        return helper.g(targetView)
                - helper.n();
    }


    /**
     * 找出第一个可见的View，即可见性大于50%的View
     */
    public final View findFirstVisibleSnapView(RecyclerView.o_2 layoutManager, w_2 helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.h(layoutManager);
        }

        int firstVisibleChildPosition = ((LinearLayoutManager) layoutManager).y2();

        // No snap view once z2() is the last adapter position, or when y2() is NO_POSITION.
        boolean isLastItem = ((LinearLayoutManager) layoutManager).z2() == layoutManager.g0() - 1;

        if (firstVisibleChildPosition != RecyclerView.NO_POSITION && !isLastItem) {
            View child = layoutManager.J(firstVisibleChildPosition);

            //第一个Item的中心点小于等于RecyclerView的起始位置说明这个Item没资格成为SnapView
            if (helper.d(child) >= helper.e(child) / 2 && helper.d(child) > 0) {
                return child;
            } else {
                boolean isEndScrolled = ((LinearLayoutManager) layoutManager).z2() == layoutManager.g0() - 1;
                if (isEndScrolled) {
                    return null;
                }
                int nextChild = firstVisibleChildPosition + 1;
                return layoutManager.J(nextChild);
            }
        }
        return null;
    }

    @Override
    public View h(RecyclerView.o_2 layoutManager) {
        // n() selects the horizontal helper; any other linear manager uses the vertical one.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.n()) {
                return findFirstVisibleSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findFirstVisibleSnapView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.h(layoutManager);
        }
    }
}
