/*
 * Pages through a list of views built elsewhere. Each view is added to the container when its page
 * is created and removed when its page is destroyed, and the view itself serves as the page key.
 * Only positions 0 to 2 have titles.
 */
package app.flash.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public List<View> pageViews;

    public ViewPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Compares by identity, which works because instantiateItem returns the view itself as the
        // key.
        return view == o;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Details";
        } else if (position == 1) {
            return "Stocks";
        } else if (position == 2) {
            return "Recommended";
        }
        // Positions past 2 fall through to PagerAdapter's default, which returns null.
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page view can have only one parent at a time, so destroyItem must remove it before
        // it is added again.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }
}
