// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

/** Player events for the page; objects[0] is the title, objects[1] the player. */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
