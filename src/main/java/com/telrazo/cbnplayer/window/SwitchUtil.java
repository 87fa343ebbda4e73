/*
 * Static helpers for handing playback between players. clonePlayState clears the float manager's
 * last listener and registers the given player as its listener, and savePlayState keeps a player
 * in a static field.
 */
package com.telrazo.cbnplayer.window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.telrazo.cbnplayer.player.CBNMainPlayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class SwitchUtil {


    private static GSYMediaPlayerListener sMediaPlayerListener;

    public static void clonePlayState(CBNMainPlayer detailVideo) {
        GSYVideoBaseManager instance = GSYVideoFloatManager.instance();
        instance.setLastListener(null);
        instance.setListener(detailVideo);
    }


    public static void savePlayState(CBNMainPlayer switchVideo) {
        sMediaPlayerListener = switchVideo;
    }

}
