package com.shuyu.base;

public final class R {

    public static final class string {

        // aapt resource value: 0x7f0f003b
        public static final int ijkplayer_dummy = 0x7f0f003b;
    }
}
