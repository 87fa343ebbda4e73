/*
 * Static get and save helpers for long and string values in one private preferences file.
 */
package com.telrazo.cbnplayer.ad.sdk.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics' own preferences.
 */
public class SharePrefUtil {

    /**
     * All values share this private preferences file.
     */
    private static final String NAME = "cbn_ad_analytics";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveLong(Context context, String key, long value) {
        // apply writes in the background, so the call returns at once; later reads in this process
        // see the new value.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
