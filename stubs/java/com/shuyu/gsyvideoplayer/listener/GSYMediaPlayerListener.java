// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.listener;

/** What a media manager reports to the view that plays through it. */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
