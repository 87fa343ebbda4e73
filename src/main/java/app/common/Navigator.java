/*
 * Starts the app's flash, live, news detail, login, external link and search screens, each through
 * an explicit intent that carries the screen type and payload as extras. Every method shares one
 * lastClickTime, so a call that follows any accepted navigation too quickly is dropped, whichever
 * screen it targets. Flash screens go to DetailKtActivity, while news detail, login and search go
 * to DetailsActivity with a FragmentRouter type.
 */
package app.common;

import android.content.Context;
import android.content.Intent;

import io.dcloud.H5074A4C4.models.FlashModelListItem;
import io.dcloud.H5074A4C4.models.NewsModel;
import io.dcloud.H5074A4C4.ui.activities.DetailKtActivity;
import io.dcloud.H5074A4C4.ui.activities.DetailsActivity;
import io.dcloud.H5074A4C4.ui.activities.LiveActivity;
import io.dcloud.H5074A4C4.ui.activities.OuterLinkActivity;

public class Navigator {
    // Time of the last accepted navigation, used to ignore repeated taps
    public static long lastClickTime;

    /**
     * Ignores the call when less than clickIntervalMs has passed since the last accepted
     * navigation. With a tap accepted at 1000 ms, a tap at 1400 ms is dropped (400 < 500) and one
     * at 1600 ms opens the screen. Synchronized on the class, so two threads cannot both pass the
     * check.
     */
    public static synchronized void openFlashDetail(Context context, FlashModelListItem flashModel) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < ExtraKeys.clickIntervalMs) {
            return;
        }
        lastClickTime = currentTime;

        Intent intent = new Intent(context, DetailKtActivity.class);
        // The flash screens use literal type strings that FragmentRouter.createFragment has no
        // branch for; DetailKtActivity receives them.
        intent.putExtra(FragmentRouter.fragmentKey, "TYPE_FLASH_DETAIL");
        intent.putExtra(ExtraKeys.bundleObjectKey, flashModel);
        context.startActivity(intent);
    }

    public static synchronized void openFlashList(Context context) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < ExtraKeys.clickIntervalMs) {
            return;
        }
        lastClickTime = currentTime;

        Intent intent = new Intent(context, DetailKtActivity.class);
        intent.putExtra(FragmentRouter.fragmentKey, "TYPE_FLASH_LIST");
        context.startActivity(intent);
    }

    public static synchronized void openLive(Context context, long liveId, String name) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < ExtraKeys.clickIntervalMs) {
            return;
        }
        lastClickTime = currentTime;

        // The live screen gets its own liveId and liveName extras instead of the fragment key.
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("liveName", name);
        context.startActivity(intent);
    }

    public static synchronized void openNewsDetail(Context context, NewsModel newsModel) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < ExtraKeys.clickIntervalMs) {
            return;
        }
        lastClickTime = currentTime;

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(FragmentRouter.fragmentKey, FragmentRouter.typeNewsDetail);
        intent.putExtra(ExtraKeys.bundleObjectKey, newsModel);
        context.startActivity(intent);
    }

    public static synchronized void openLogin(Context context, int from) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < ExtraKeys.clickIntervalMs) {
            return;
        }
        lastClickTime = currentTime;

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(FragmentRouter.fragmentKey, FragmentRouter.typeLogin);
        // The from value travels as an int extra under bundleObjectKey.
        intent.putExtra(ExtraKeys.bundleObjectKey, from);
        context.startActivity(intent);
    }

    public static synchronized void openOuterLink(Context context, NewsModel newsModel) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < ExtraKeys.clickIntervalMs) {
            return;
        }
        lastClickTime = currentTime;

        // The external link screen reads the news model under its own NEWS_MODEL_KEY.
        Intent intent = new Intent(context, OuterLinkActivity.class);
        intent.putExtra(OuterLinkActivity.NEWS_MODEL_KEY, newsModel);
        context.startActivity(intent);
    }

    /**
     * Uses a 1500 ms window instead of clickIntervalMs and does not take the class lock. It still
     * reads and updates the same lastClickTime, so it both blocks and is blocked by the other
     * methods.
     */
    public static void openNewsSearch(Context context, int flag) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1500) {
            return;
        }
        lastClickTime = currentTime;

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(FragmentRouter.fragmentKey, FragmentRouter.typeNewsSearch);
        intent.putExtra(ExtraKeys.bundleObjectKey, flag);
        context.startActivity(intent);
    }
}
