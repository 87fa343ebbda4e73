/*
 * Reads and writes the "config" SharedPreferences file for app settings, with the same lazy
 * shared-field pattern as PreferenceUtil but a separate file and no encryption. Each accessor
 * opens the file into the static preferences field on first use, so the first Context passed
 * decides the instance, and every write commits synchronously. A string set under the fixed key
 * "news" has its own pair of accessors. SettingsKeys mixes key names with constant default values
 * and a display template.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 设置工具类
 *
 */
public class SettingsUtil {

    public static String TAG = "v";
    public static final String PREF_NAME = "config";

    /**
     * Distinct from PreferenceUtil.preferences, so clearing one file leaves the other intact.
     */
    public static SharedPreferences preferences;

    /**
     * The boolean entries, such as IS_PUSH_ENABLED_DEFAULT and RED_DOT_7_24, are default values
     * rather than keys, usable as the defaultValue of getBoolean.
     */
    public static interface SettingsKeys {

        public static final String SETTINGS_NEW_VERSION = "SETTINGS_NEW_VERSION";
        public static final boolean IS_PUSH_ENABLED_DEFAULT = true;
        public static final String SETTINGS_PUSH_NO_SOUND = "settings_push_no_sound";
        public static final String SETTINGS_PUSH_BIG_LIVE = "settings_push_big_live";
        public static final String SETTINGS_PUSH_LIVE_TEXT = "settings_push_live_text";
        public static final String FOLLOW_TIP_INFO = "follow_tip_info";
        public static final String SETTINGS_PUSH_NEWS = "settings_push_news";
        public static final String SETTINGS_PUSH = "settings_push";
        public static final String USER_AGREEMENT_SHOWN = "app_user_agreement_show";
        public static final String UMENG_TOKEN = "umeng_token";
        public static final String OPEN_AD_APP_VERSION = "open_ad_app_version";
        public static final String TOPIC_DETAILS_FROM = "topic_details_from";
        public static final String STOCK_FROM = "stock_from";
        public static final String TOPIC_FROM = "topic_from";
        public static final String LIVE_TEXT_FROM = "live_text_from";
        public static final String NEWS_FROM = "news_from";
        public static final String COMMENT_PRO_TIME = "comment_pro_time";
        // 默认字体大小
        public static final String FONT_DEFAULT_SIZE = "font_default_size";
        public static final boolean IS_FONT_DEFAULT = true;
        /**
         * The key text itself carries a suffix, so a different suffix names a separate flag that
         * starts over at its default.
         */
        public static final String FIRST_START = "first_start_13.1.2";
        public static final boolean FIRST_START_ENABLED = true;
        public static final String FONT_SIZE = "fontsize";
        /**
         * FONT_LARGE, FONT_SMALL and FONT_MEDIUM are text labels rather than key names.
         */
        public static final String FONT_LARGE = "大字体";
        public static final String FONT_SMALL = "小字体";
        public static final String FONT_MEDIUM = "中字体";
        public static final String FIRST_SHOW_GESTURE = "first_show_gesture_3.04";

        public static final String RED_DOT_FLAG = "7_24_red";
        public static final boolean RED_DOT_7_24 = true;
        public static final String SETTINGS_3G_4G_WATCH = "settings_3G_4G_guankan";
        public static final boolean SETTINGS_3G_4G_DEFAULT = false;
        public static final String TEXT_STYLE = "text_style";

        // 与用户信息共用
        public static final String USER_NAME = "user_name";
        /**
         * The same key text in PreferenceUtil points into a different file, so a value written
         * through one class is not visible through the other.
         */
        public static final String USER_PASSWORD = "user_password";
        public static final String USER_PHONE_NUMBER = "user_phonenumber";
        public static final String USER_ID = "user_id";
        public static final String USER_EMAIL = "user_email";
        public static final String ADDRESS = "address";
        public static final String AVATAR = "avater";
        public static final String GENDER = "gender";
        public static final String OID = "oid";
        // OAuth
        public static final String ACCESS_TOKEN = "access_token";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String LOCAL_AVATAR = "local_avter";

        public static final String STOCK_INFO = "stock_info";

        /**
         * HTML snippet with zero figures for three index lines, using font color and &nbsp
         * spacing; it needs HTML rendering, such as Html.fromHtml, to display as intended.
         */
        public static final String STOCK_INDEX_DEFAULT = "上证指数 :  &nbsp 0000.00 &nbsp <font " +
                "color='green'>0.00%" +
                "</font> &nbsp &nbsp 深证成指 :  &nbsp 0000.00 &nbsp <font color='green'>0.00%</font> &nbsp &nbsp 创业板指 : " +
                " &nbsp 0000.00 &nbsp <font color='green'>0.00%</font>";

        public static final String VOTES_ID = "votes_id";
    }

    /**
     * Removes every setting in this file, including the news set; unlike
     * PreferenceUtil.clearPreferences, exceptions here propagate.
     */
    public static void clearPreferences(Context context) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().clear().commit();
    }

    /**
     * Typed getters return the default when the key is absent; reading a key stored under another
     * type throws ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return preferences.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return preferences.getLong(key, defaultValue);
    }

    /**
     * 读取保存的 "news" 集合
     *
     * @param context
     * @return
     */
    public static Set getNewsSet(Context context) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        Set<String> set = new HashSet<>();
        // Returns the stored set, or a new empty set when "news" was never written, so the result
        // is never null.
        return preferences.getStringSet("news", set);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        // Values come back exactly as stored, with no decryption, unlike PreferenceUtil.getString.
        return preferences.getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        // Each setter opens its own editor and commits at once, so several settings changed
        // together become separate file writes.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context context, String key, float value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().putFloat(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        preferences.edit().putLong(key, value).commit();
    }

    /**
     * 将单个值保存为 "news" 集合
     *
     * @param context
     * @param value
     */
    public static void putNewsSet(Context context, String value) {

        if (preferences == null) {

            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        // A fresh one-element set replaces whatever was stored, so the "news" entry only ever
        // holds the latest value rather than accumulating.
        Set<String> set = new HashSet<>();
        set.add(value);
        preferences.edit().putStringSet("news", set).commit();
    }

    public static void putString(Context context, String key, String value) {

        // Unlike the other setters, failures here, including a null context on first use, are
        // logged and swallowed; a null value removes the key.
        try {
            if (preferences == null) {
                preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            }
            preferences.edit().putString(key, value).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
