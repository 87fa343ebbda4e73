/*
 * Gates Android log output behind one static debug flag, which is off by default. A lazily created
 * singleton writes debug, info, warn and error messages under the cbnanalysis_log tag, but only
 * while the flag is on.
 */
package com.telrazo.cbnplayer.ad.sdk.analytics;

import android.util.Log;

/**
 * 日志输出控制
 */
public class LogUtil {
    public static final String TAG = "cbnanalysis_log";
    /**
     * Static and shared by every caller; setDEBUG changes it for all of them at once.
     */
    private static boolean DEBUG = false;
    private static volatile LogUtil sLogUtil;

    private LogUtil() {
    }

    /**
     * The instance holds no state, so its behavior depends only on the static flag.
     */
    public static LogUtil getInstance() {// 双重检测
        if (sLogUtil == null) {
            synchronized (LogUtil.class) {
                if (sLogUtil == null) {
                    sLogUtil = new LogUtil();
                }
            }
        }
        return sLogUtil;
    }

    /**
     * 是否为Debug模式
     */
    public static void setDEBUG(boolean enable) {
        DEBUG = enable;
    }


    public void debug(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }

    public void error(String message) {
        if (DEBUG) {
            Log.e(TAG, message);
        }

    }

    public void info(String message) {
        if (DEBUG) {
            Log.i(TAG, message);
        }

    }

    public void warn(String message) {
        if (DEBUG) {
            Log.w(TAG, message);
        }
    }
}
