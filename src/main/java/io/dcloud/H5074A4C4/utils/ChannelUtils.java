/*
 * Finds the distribution channel name for the running app. It checks a static in-memory cache
 * first, then default shared preferences, then the installed APK's zip entries. A channel stored
 * in preferences counts only when it was saved under the current version code, so after an app
 * update the channel is read from the APK again and saved with the new version. isMarketChannel
 * compares the app controller's channel against the two MarketChannels values.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import io.dcloud.H5074A4C4.controllers.AppController;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    public static final String CHANNEL_KEY = "cbnchannel";
    public static final String CHANNEL_VERSION_KEY = "cbnchannel_version";
    /**
     * Holds the channel for the whole process once a non-empty value is found; an empty result is
     * not cached, so later calls try both sources again.
     */
    public static String cachedChannel;

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "");
    }

    /**
     * The default is returned only when both sources give an empty string, and it is never cached
     * or saved.
     */
    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        cachedChannel = readChannelFromPrefs(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        cachedChannel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(cachedChannel)) {
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }

        return defaultChannel;
    }

    /**
     * Returns an empty string when the version code is unknown, when no version was saved, or when
     * the saved version differs from the installed one.
     */
    public static String readChannelFromPrefs(Context context) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);

        int versionCode = getVersionCode(context);
        if (versionCode == -1) {
            return "";
        }

        int savedVersionCode = preferenceManager.getInt(CHANNEL_VERSION_KEY, -1);
        if (savedVersionCode == -1) {
            return "";
        }

        if (versionCode != savedVersionCode) {
            return "";
        }

        return preferenceManager.getString(CHANNEL_KEY, "");
    }

    /**
     * Takes the first entry whose name starts with "META-INF/" plus the key, and returns
     * everything after its first underscore. For example "META-INF/cbnchannel_abc_1" gives
     * "abc_1". An entry without an underscore, no match or an IOException all give an empty
     * string.
     */
    public static String readChannelFromApk(Context context, String channelKey) {
        String channel = "";
        ZipFile zipFile = null;
        String tmp;

        try {
            String applicationInfoPath = context.getApplicationInfo().sourceDir;
            String prefix = "META-INF/" + channelKey;

            zipFile = new ZipFile(applicationInfoPath);
            Enumeration<?> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry element = (ZipEntry) entries.nextElement();
                tmp = element.getName();
                if (tmp.startsWith(prefix)) {
                    channel = tmp;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] splits = channel.split("_");

        if (splits != null && splits.length >= 2) {
            return channel.substring(splits[0].length() + 1);
        }

        return "";
    }

    public static boolean isMarketChannel() {
        String channel = AppController.getInstance().getChannel();
        if (StringUtil.isEqual(channel, MarketChannels.GOOGLE_PLAY)) {
            return true;
        }

        if (StringUtil.isEqual(channel, MarketChannels.HUAWEI)) {
            return true;
        }

        return false;
    }

    /**
     * Returns -1 when the package is not found, and readChannelFromPrefs treats -1 as an unknown
     * version.
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = -1;
        try {
            PackageInfo pi = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void saveChannel(Context context, String channel) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferenceManager.edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        // The version code is stored with the channel so readChannelFromPrefs can reject it after
        // an update; commit writes synchronously.
        editor.commit();
    }

    public static class MarketChannels {
        public static String GOOGLE_PLAY = "googleplay";
        public static String HUAWEI = "huawei";
    }
}
