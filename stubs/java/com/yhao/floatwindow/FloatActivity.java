// Replacement for the FloatWindow library (not served here): only the members this app calls, over WindowManager.
package com.yhao.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import floatwindow.FloatPermissionCallback;
import floatwindow.FloatPermissionUtil;

/** Opens the system's overlay permission screen and tells the caller what the user chose. */
public class FloatActivity extends Activity {
    private static FloatPermissionCallback sCallback;

    public static synchronized void request(Context context, FloatPermissionCallback callback) {
        if (FloatPermissionUtil.checkPermission(context)) {
            callback.onSuccess();
            return;
        }
        sCallback = callback;
        Intent intent = new Intent(context, FloatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FloatPermissionCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            if (FloatPermissionUtil.checkPermission(this)) callback.onSuccess();
            else callback.onFail();
        }
        finish();
    }
}
