/*
 * Converts between dp and pixels using the display density, and reads screen size from
 * DisplayMetrics to answer layout questions such as which half of the screen a point lies in.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {


	/**
	 * Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28 px.
	 */
	public static int dpToPx(Context context, float dp) {

		// 取得当前显示密度
		float scale = context.getResources().getDisplayMetrics().density;
		// 将dp转换成px
		int px = (int) ((dp * scale) + 0.5f);

		return px;
	}


	public static float getHeightByRatio(Resources resources) {

		// Height a 16:9 box spanning the full width needs: 1080 px wide gives 607.5.
		return resources.getDisplayMetrics().widthPixels * 9.0f / 16.0f;
	}

	public static final int getScreenHeight(Resources resources) {

		try {

			return resources.getDisplayMetrics().heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static final int getScreenWidth(Resources resources) {

		try {

			return resources.getDisplayMetrics().widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static boolean isInLeftHalf(Context context, int x) {
		// With width 1080 the midpoint is 540; x = 540 is in neither half, since both tests are
		// strict.
		return x < getScreenWidth(context.getResources()) / 2;
	}

	public static boolean isInRightHalf(Context context, int x) {
		return x > getScreenWidth(context.getResources()) / 2;
	}

	public static int pxToDp(Context context, float pxValue) {
		// 取得当前显示密度
		float scale = context.getResources().getDisplayMetrics().density;
		// 将px转换成dp
		int px = (int) ((pxValue / scale) + 0.5f);

		return px;
	}
}
