// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

/** Options of OrientationUtils; the defaults are what this app uses. */
public class OrientationOption {
}
