package analytics.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * 设备与应用信息: app名称、版本号和客户端id(cid)。
 */
public class DeviceInfo {
    public static final String PREF_NAME = "analytics_device";
    public static final String KEY_DEVICE_ID = "device_id";

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static String getAppLabel(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 客户端唯一标识: 首次调用时生成并保存，之后一直返回同一个值。
     */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_DEVICE_ID, null);
        if (isBlank(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }
}
