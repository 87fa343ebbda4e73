/*
 * Static helpers that read the app name, its version and the ANDROID_ID, and that keep a random
 * client id in the analytics preferences.
 */
package com.telrazo.cbnplayer.ad.sdk.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * App and device facts for the analytics events.
 */
public class DeviceUtil {

    private static final String SELF_ID = "self_id";

    public static boolean isBlank(String value) {
        // Text made only of whitespace also counts as blank.
        return value == null || value.trim().isEmpty();
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // null when the package cannot be found.
            return null;
        }
    }

    /**
     * A client id made once and kept, so every event of this install carries the same one.
     */
    public static String getSelfId(Context context) {
        String id = SharePrefUtil.getString(context, SELF_ID, null);
        // A blank stored id is replaced as well, so a new id is made only when none is usable.
        if (isBlank(id)) {
            // A random UUID with its hyphens removed, leaving 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SharePrefUtil.saveString(context, SELF_ID, id);
        }
        return id;
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
