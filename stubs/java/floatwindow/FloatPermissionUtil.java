// Replacement for the FloatWindow library (not served here): only the members this app calls, over WindowManager.
package floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FloatPermissionUtil {
    /** Whether the app may draw over other apps. */
    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
