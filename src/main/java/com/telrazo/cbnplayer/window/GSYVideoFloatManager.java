/*
 * Gives the float window one shared media manager of its own, separate from the page players'
 * managers, and every static helper here goes through instance(). backFromWindowFull lets a back
 * press leave the float window's fullscreen view. releaseAllVideos ends what the float manager is
 * playing.
 */
package com.telrazo.cbnplayer.window;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.telrazo.cbnplayer.R;

/**
 * The float window's own media manager, apart from the page players' CustomManagers.
 */
public class GSYVideoFloatManager extends GSYVideoBaseManager {

    public static final int SMALL_ID = R.id.float_small_id;

    public static final int FULLSCREEN_ID = R.id.float_full_id;

    private static GSYVideoFloatManager sInstance;

    /**
     * Lazily creates the single instance. It is synchronized so two threads calling it first
     * cannot build two managers.
     */
    public static synchronized GSYVideoFloatManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoFloatManager();
        }
        return sInstance;
    }

    /**
     * Returns true only when the activity's content view holds a view with the id FULLSCREEN_ID
     * and a last listener exists. That listener is then told to leave fullscreen, and the caller
     * should treat the back press as consumed.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View oldF = ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT)).findViewById(FULLSCREEN_ID);
        if (oldF != null && instance().lastListener() != null) {
            instance().lastListener().onBackFullscreen();
            return true;
        }
        return false;
    }

    /**
     * The current listener, if any, hears onCompletion before the media player is released.
     */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }
}
