// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

/** A VideoAllCallBack that ignores every event; callers override what they need. */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
