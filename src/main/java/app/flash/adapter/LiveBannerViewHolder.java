/*
 * Supplies the pages of a ConvenientBanner of live items. The static initBanner builds one
 * indicator dot per item and registers a page listener that switches the dots between two images.
 * Each holder instance inflates one page in createView and fills it in UpdateUI with the item's
 * title, state badge and cover. createView must run before UpdateUI, because UpdateUI writes into
 * the views that createView looks up. When an item has no image, the page shows the placeholder,
 * cropped and given rounded corners.
 */
package app.flash.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.CBPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.LiveModel;
import io.dcloud.H5074A4C4.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

public class LiveBannerViewHolder implements Holder<LiveModel.LiveInfoBean> {

    public RoundedImageView coverImage;
    public TextView titleView;
    public TextView stateView;

    /**
     * Rebuilds the indicator row from scratch on each call, so calling it again after the list
     * changes does not stack old dots on new ones. A null list returns right after clearing, which
     * leaves the row empty and registers no page listener. Otherwise it adds one dot per item: for
     * example, three lives give three dots, and only the first shows the selected image.
     */
    public static void initBanner(Context context, ConvenientBanner convenientBanner, LinearLayout indicatorLayout,
                                  final List<LiveModel.LiveInfoBean> lives, int[] indicatorImageRes) {
        ArrayList<ImageView> indicatorViews = new ArrayList<>();

        // 清除indicator
        indicatorLayout.removeAllViews();
        indicatorViews.clear();

        if (lives == null) {
            return;
        }

        for (int index = 0; index < lives.size(); index++) {
            ImageView indicatorView = new ImageView(context);
            // Padding of 12 pixels on the left and right spaces the dots apart; it is set in raw
            // pixels, not dp.
            indicatorView.setPadding(12, 0, 12, 0);

            // The first indicator uses indicatorImageRes[1] as the selected image and the rest use
            // indicatorImageRes[0], so the array needs at least two entries.
            if (indicatorViews.isEmpty()) {
                indicatorView.setImageResource(indicatorImageRes[1]);
            } else {
                indicatorView.setImageResource(indicatorImageRes[0]);
            }

            indicatorViews.add(indicatorView);
            indicatorLayout.addView(indicatorView);
        }

        // The listener gets the same dot views and image pair, which it switches between as the
        // banner pages change.
        convenientBanner.setOnPageChangeListener(new CBPageChangeListener(indicatorViews, indicatorImageRes));
    }

    @Override
    public View createView(Context context) {
        // The layout is inflated with no parent, so the banner container decides where the page is
        // attached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_header_looper, null);
        // 初始化banner布局
        coverImage = view.findViewById(R.id.iv_home_looper);
        stateView = view.findViewById(R.id.tv_live_banner_state);
        titleView = view.findViewById(R.id.tv_live_banner_title);
        return view;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void UpdateUI(Context context, int position, LiveModel.LiveInfoBean live) {
        if (live == null) {
            return;
        }

        // Any exception thrown while binding is only logged, so one bad item cannot crash the
        // banner.
        try {
            // 动态填充数据
            if (!TextUtils.isEmpty(live.getTitle())) {
                titleView.setText(live.getTitle());
            }

            // State 1 maps to LIVE with a red dot and 2 maps to PASS with a grey dot. Any other
            // value, including 0, shows UPCOMING with a green dot.
            if (live.getState() == 1) {
                stateView.setText("LIVE");
                Drawable stateDrawable = context.getResources().getDrawable(R.drawable.circle_point_red);
                stateView.setCompoundDrawablesWithIntrinsicBounds(stateDrawable, null, null, null);
            } else if (live.getState() == 2) {
                stateView.setText("PASS");
                Drawable stateDrawable = context.getResources().getDrawable(R.drawable.circle_point_grey);
                stateView.setCompoundDrawablesWithIntrinsicBounds(stateDrawable, null, null, null);
            } else {
                stateView.setText("UPCOMING");
                Drawable stateDrawable = context.getResources().getDrawable(R.drawable.circle_point_green);
                stateView.setCompoundDrawablesWithIntrinsicBounds(stateDrawable, null, null, null);
            }

            // A non-null image URL goes through ImageLoader2 with the placeholder. Otherwise Glide
            // loads the placeholder itself, then crops it and rounds its corners by 4.
            if (live.getImage() != null) {
                ImageLoader2.loadImage(context, live.getImage(), coverImage, R.mipmap.bg_holder, 5);
            } else {
                try {
                    Glide.with(context)
                            .load(R.mipmap.bg_holder)
                            .placeholder(R.mipmap.bg_holder)
                            .error(R.mipmap.bg_holder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CropTransformation(context),
                                    new RoundedCornersTransformation(context, 4))
                            .skipMemoryCache(false)
                            .into(coverImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
