/*
 * Keeps a static map from player key to media manager and makes a manager the first time a key is
 * asked for, so each key has its own playback. Lookups and map changes lock the class. tmpInstance
 * makes a separate manager that copies the key's context and mute setting, and changeManager can
 * later put such a manager in the key's place. The other helpers act on the key's manager through
 * its listeners: leaving fullscreen, releasing, and pausing every manager.
 */
package com.telrazo.cbnplayer.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.telrazo.cbnplayer.R;

import java.util.HashMap;
import java.util.Map;

/**
 * One media manager per player key, so players with different keys play apart.
 */
public class CustomManager extends GSYVideoBaseManager {

    public static final int SMALL_ID = R.id.custom_small_id;

    /**
     * backFromWindowFull looks for a view with this id in the activity content.
     */
    public static final int FULLSCREEN_ID = R.id.custom_full_id;

    /**
     * Changed only by the synchronized methods.
     */
    private static final Map<String, CustomManager> sMap = new HashMap<>();

    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = sMap.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    public static synchronized Map<String, CustomManager> instance() {
        // This is the live map, not a copy.
        return sMap;
    }

    /**
     * A manager apart from the key's one, for preparing another source while the key's one plays.
     */
    public static CustomManager tmpInstance(String key, GSYMediaPlayerListener listener) {
        // This creates the key's manager if it does not exist yet.
        CustomManager current = getCustomManager(key);
        // The new manager is not put in the map, so the key keeps its current manager until
        // changeManager is called.
        CustomManager manager = new CustomManager();
        manager.context = current.context;
        manager.setNeedMute(current.isNeedMute());
        manager.setListener(listener);
        return manager;
    }

    public static synchronized void changeManager(String key, CustomManager manager) {
        sMap.put(key, manager);
    }

    /**
     * Leaves the key's fullscreen player, if one is over the activity.
     */
    public static boolean backFromWindowFull(Context context, String key) {
        // The context may be a wrapper; scanForActivity walks down to its activity, and with none
        // there is nothing to leave.
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View oldF = ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT)).findViewById(FULLSCREEN_ID);
        CustomManager manager = getCustomManager(key);
        // A fullscreen view in the content and a last listener are both needed; the listener then
        // carries out the exit.
        if (oldF != null && manager.lastListener() != null) {
            manager.lastListener().onBackFullscreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos(String key) {
        CustomManager manager = getCustomManager(key);
        // The listener hears of completion before the player is released.
        if (manager.listener() != null) {
            manager.listener().onCompletion();
        }
        manager.releaseMediaPlayer();
    }

    public static synchronized void onPauseAll() {
        // Runs under the class lock, so the map cannot change during the loop.
        for (CustomManager manager : sMap.values()) {
            if (manager.listener() != null) {
                manager.listener().onVideoPause();
            }
        }
    }
}
