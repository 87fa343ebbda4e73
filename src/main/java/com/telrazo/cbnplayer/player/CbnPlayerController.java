/*
 * Extends the library's orientation helper with the method names that the pages and the player
 * call; several names lead to the same library call.
 */
package com.telrazo.cbnplayer.player;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.utils.OrientationOption;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The page's orientation helper for its player, under the names the pages and the player call.
 */
public class CbnPlayerController extends OrientationUtils {

    public CbnPlayerController(Activity activity, GSYBaseVideoPlayer player) {
        this(activity, player, null);
    }

    public CbnPlayerController(Activity activity, GSYBaseVideoPlayer player, OrientationOption option) {
        super(activity, player, option);
    }

    /**
     * toggleFullScreen and onFullscreenRequested do exactly the same thing.
     */
    public void toggleFullScreen() {
        resolveByClick();
    }

    public void onFullscreenRequested() {
        resolveByClick();
    }

    public void onExitFullscreenRequested() {
        backToProtVideo();
    }

    /**
     * setFeatureEnabled, setEnabled and setAutoRotate all set the one enable flag, so whichever of
     * them is called last decides.
     */
    public void setFeatureEnabled(boolean enabled) {
        setEnable(enabled);
    }

    public void setEnabled(boolean enabled) {
        setEnable(enabled);
    }

    public void setAutoRotate(boolean autoRotate) {
        setEnable(autoRotate);
    }

    public void release() {
        // Releases the listeners the helper registered.
        releaseListener();
    }
}
