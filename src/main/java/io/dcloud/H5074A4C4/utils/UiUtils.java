/*
 * Gathers helpers for toasts, click throttling, return-code text, device facts and e-mail display.
 * The click gate is one static timestamp shared by every caller in the process. Return-code text
 * is looked up by resource name through the AppController instance.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import io.dcloud.H5074A4C4.controllers.AppController;

/** Small UI helpers shared by the screens. */
public class UiUtils {
    private static final long FAST_CLICK_INTERVAL_MS = 500;
    /**
     * Shared by all screens, so a tap on one view can block a tap on another within the interval;
     * its starting value of 0 lets the very first call through.
     */
    public static long lastClickTime;

    /** True when called again within half a second of the last call that was let through. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Blocked calls leave lastClickTime alone, so the window counts from the last accepted
        // call: calls at 0, 300 and 600 ms give false, true, false.
        if (now - lastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void showToast(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId, boolean isLong) {
        // Looks the string up first, so resId must be a string resource.
        showToast(context, context.getString(resId), isLong);
    }

    public static void showMessage(Context context, int resId, boolean isLong) {
        showToast(context, resId, isLong);
    }

    /**
     * The local text for a server return code: the string resource {@code returncode_<code>};
     * null when there is none, so the server's own message is shown.
     */
    public static String getReturnMessage(String code) {
        Context context = AppController.getInstance();
        if (TextUtils.isEmpty(code) || context == null) {
            return null;
        }
        // getIdentifier gives 0 when no such resource exists; for code "1001" it looks for the
        // string named returncode_1001.
        int id = context.getResources().getIdentifier("returncode_" + code, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** -1 without a connection, else NetworkUtil's type (wifi or mobile). */
    public static int getNetworkType(Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            return -1;
        }
        return NetworkUtil.getNetworkType(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.dpToPx(context, dp);
    }

    /** Video that the player can open: an http(s) address. */
    public static boolean isPlayableVideo(String url) {
        // The match is case-sensitive, so an upper-case scheme gives false, as does null.
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The address as shown in a sentence: trimmed and lower-case. */
    public static String formatEmail(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    /** The address with the name hidden but its first and last letters: "j***n@example.com". */
    public static String maskEmail(String email) {
        // Null, empty, no '@', or an '@' in first place gives the input back unchanged.
        if (TextUtils.isEmpty(email) || email.indexOf('@') < 1) {
            return email;
        }
        int at = email.indexOf('@');
        String name = email.substring(0, at);
        // A name of one or two letters keeps only its first: "ab" becomes "a***", followed by the
        // '@' and the domain.
        String masked = name.length() <= 2 ? name.charAt(0) + "***"
                : name.charAt(0) + "***" + name.charAt(name.length() - 1);
        return masked + email.substring(at);
    }
}
