// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Turns the activity between portrait and landscape for a player's fullscreen. */
public class OrientationUtils {
    protected final Activity mActivity;
    protected final GSYBaseVideoPlayer mVideoPlayer;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean mEnable = true;
    private boolean mRotateWithSystem = true;

    /**
     * This stub ignores the option and watches no sensor. The library's OrientationUtils follows
     * device rotation through an OrientationEventListener. Here the orientation changes only
     * through resolveByClick and setEnable.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player, OrientationOption option) {
        mActivity = activity;
        mVideoPlayer = player;
    }

    /** Portrait to landscape and back. */
    public void resolveByClick() {
        if (mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (mActivity != null) {
            mActivity.setRequestedOrientation(mScreenType);
        }
    }

    /** Back to portrait; returns the delay the caller may wait before restoring its layout. */
    public int backToProtVideo() {
        if (mScreenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            resolveByClick();
        }
        return 0;
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
        if (mActivity != null) {
            // The library's setEnable only turns its orientation listener on or off. This stub
            // instead sets the activity's requested orientation, to sensor when enabled.
            mActivity.setRequestedOrientation(enable && mRotateWithSystem ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : mScreenType);
        }
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public void releaseListener() {
        mEnable = false;
    }
}
