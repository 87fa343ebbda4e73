// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.render.glrender;

/** A custom GL renderer; the GL view here draws no effects, so it only carries the choice. */
public abstract class GSYVideoGLViewBaseRender {
}
