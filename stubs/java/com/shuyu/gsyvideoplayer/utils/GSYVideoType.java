// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

/** The global show type (0 default, 1 16:9, 2 4:3, 4 full crop, -4 stretched) and render type (0 texture, 1 surface, 2 GL). */
public class GSYVideoType {
    private static int sShowType = 0;
    private static int sRenderType = 0;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }

    /**
     * This stub has no setter, so the value is always 0 (texture). In the library, setRenderType
     * changes it.
     */
    public static int getRenderType() {
        return sRenderType;
    }
}
