/*
 * Stores and reads longs in the private "analytics_launch" preferences file, which is opened again
 * on every call. putLong uses commit, so it returns only after the value is written.
 */
package analytics.device;

import android.content.Context;

/**
 * 统计用的启动记录(如 on_stop_time)，保存在自己的配置文件中。
 */
public class LaunchPrefs {
    public static final String PREF_NAME = "analytics_launch";

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
}
