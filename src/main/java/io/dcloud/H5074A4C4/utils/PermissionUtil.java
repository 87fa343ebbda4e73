/*
 * Checks, requests and interprets Android runtime permissions for an Activity.
 * getDeniedPermissions filters a list down to those not yet granted, and requestPermissions and
 * requestPermissionsWithCallback use it to ask only for those, with the answer arriving in the
 * Activity's own permission result callback. handlePermissionResult takes that result, splits the
 * refusals by whether the system would show a rationale, and turns them into one localized prompt
 * through PermissionCallback. isPermissionGranted, both request methods and both result methods
 * treat every permission as granted below API 23.
 */
package io.dcloud.H5074A4C4.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import io.dcloud.H5074A4C4.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Lazily created by getInstance; every member shown is static, so the instance carries no
     * state.
     */
    public static PermissionUtil INSTANCE;

    /**
     * 相机权限
     */
    public static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * 写存储卡权限
     */
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * 读存储卡权限
     */
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * 电话权限
     */
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    /**
     * 通讯录账户权限
     */
    public static final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;

    /**
     * 定位权限
     */
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * 录音权限
     */
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * 返回没有被授予的权限, 传入列表为空时返回null。 建议在在申请权限前先调 {@link #isMarshmallowOrLater()}
     *
     * @param activity
     * @param permissions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static final List<String> getDeniedPermissions(final Activity activity, final List<String> permissions) {

        // A null or empty input yields null rather than an empty list, so callers must null-check;
        // any other input yields a list, possibly empty.
        if (permissions == null || permissions.size() == 0) {
            return null;
        }

        final List<String> deniedList = new ArrayList<>();

        for (String permission : permissions) {

            // A check that throws is logged and the permission is left out of the result, so it
            // counts as granted.
            try {

                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permission);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return deniedList;
    }

    public static final PermissionUtil getInstance() {


        if (INSTANCE == null) {
            INSTANCE = new PermissionUtil();
        }

        return INSTANCE;
    }

    public static final boolean isMarshmallowOrLater() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * @param activity
     * @param permission
     * @return 检查是否具有权限
     */
    public static final boolean isPermissionGranted(Activity activity, String permission) {

        try {
            // Only on API 23 and above is the runtime state consulted; older releases fall through
            // to true, and an exception during the check gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 返回没有被授予的权限数量
     *
     * @param activity
     * @return
     */
    public static final int countDeniedPermissions(final Activity activity, final String[] permissions, final int[] grantResults) {

        try {
            final ArrayList<String> deniedWithRationale = new ArrayList<>();
            final ArrayList<String> denied = new ArrayList<>();

            // Entries are paired by index, so grantResults[i] belongs to permissions[i]; a
            // permissions array shorter than grantResults throws, which the catch turns into 0.
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && isMarshmallowOrLater()) {

                    if (activity.shouldShowRequestPermissionRationale(permissions[i])) {

                        deniedWithRationale.add(permissions[i]);

                    } else {

                        denied.add(permissions[i]);
                    }
                }
            }

            // The result is the larger of the two groups, not their sum: two refusals with
            // rationale and one without give 2.
            return Math.max(deniedWithRationale.size(), denied.size());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 申请尚未授予的权限, 返回申请的数量
     *
     * @param requestCode
     * @param permissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static final int requestPermissions(final Activity activity, final int requestCode, final List<String> permissions) {

        if (permissions == null || permissions.size() == 0) {
            return 0;
        }

        if (!isMarshmallowOrLater()) {

            return 0;
        }

        // Only permissions not yet granted are requested, and the returned count is how many were
        // asked for, so 0 means nothing was requested.
        final List<String> deniedList = getDeniedPermissions(activity, permissions);

        if (deniedList != null && deniedList.size() > 0) {

            activity.requestPermissions(deniedList.toArray(new String[deniedList.size()]), requestCode);

            return deniedList.size();
        }

        return 0;
    }

    /**
     * 申请尚未授予的权限, 全部已授予时回调
     *
     * @param requestCode
     * @param permissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static final void requestPermissionsWithCallback(final Activity activity, final int requestCode, final PermissionCallback callback, final List<String> permissions) {

        if (permissions == null || permissions.size() == 0) {
            return;
        }

        // Below API 23 permissions are already granted at install, so the callback is invoked
        // directly.
        if (!isMarshmallowOrLater()) {

            callback.onAllGranted();
            return;
        }

        // When something is still missing the callback is not called here; the outcome arrives in
        // the Activity's permission result callback, which can be handed to
        // handlePermissionResult.
        final List<String> deniedList = getDeniedPermissions(activity, permissions);

        if (deniedList != null && deniedList.size() > 0) {

            activity.requestPermissions(deniedList.toArray(new String[deniedList.size()]), requestCode);

        } else {

            callback.onAllGranted();
        }
    }

    public static final void handlePermissionResult(final Activity activity, final String[] permissions, final int[] grantResults, final PermissionCallback callback) {

        final ArrayList<String> deniedWithRationale = new ArrayList<>();
        final ArrayList<String> denied = new ArrayList<>();

        for (int i = 0; i < grantResults.length; i++) {

            // A refusal goes to deniedWithRationale when the system would still show a rationale
            // for it, otherwise to denied.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && isMarshmallowOrLater()) {

                if (activity.shouldShowRequestPermissionRationale(permissions[i])) {

                    deniedWithRationale.add(permissions[i]);

                } else {

                    denied.add(permissions[i]);
                }
            }
        }

        if (deniedWithRationale.size() > 0 || denied.size() > 0) {

            final List<String> texts = new ArrayList<>();

            // Only the larger group is described; on a tie the denied group wins, so with one of
            // each only the permission without rationale reaches the prompt.
            final List<String> list = denied.size() >= deniedWithRationale.size() ? denied : deniedWithRationale;

            // Permissions without a mapped label, such as READ_EXTERNAL_STORAGE, add no text, so
            // the prompt can name fewer items than were refused.
            for (int i = 0; i < list.size(); i++) {
                final String permission = list.get(i);
                if (WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    texts.add(activity.getString(R.string.permission_write_storage));
                } else if (CAMERA.equals(permission)) {
                    texts.add(activity.getString(R.string.permission_camera));
                } else if (GET_ACCOUNTS.equals(permission)) {
                    texts.add(activity.getString(R.string.permission_accounts));
                } else if (READ_PHONE_STATE.equals(permission)) {
                    texts.add(activity.getString(R.string.permission_phone));
                } else if (ACCESS_FINE_LOCATION.equals(permission)) {
                    texts.add(activity.getString(R.string.permission_location));
                } else if (RECORD_AUDIO.equals(permission)) {
                    texts.add(activity.getString(R.string.permission_audio));
                }
            }
            // List.toString gives "[a, b]"; dropping the brackets and replacing each comma with
            // the Chinese enumeration mark gives "a、 b", keeping the space after it.
            String tip = texts.toString().replace("[", "").replace("]", "").replace(",", "、");
            String appName = activity.getString(R.string.app_name);
            // Any refusal ends here with one message; onAllGranted is only reached when
            // grantResults holds no refusal, including when it is empty.
            callback.showRationale("请允许使用\"" + tip + "\"权限, 以正常使用APP的所有功能.");

        } else {

            callback.onAllGranted();
        }
    }

    /**
     * Receives the outcome of the request and result methods; onAllGranted runs when nothing is
     * missing and showRationale receives the prompt text.
     */
    public static interface PermissionCallback {

        void onAllGranted();

        void onDenied();

        void showRationale(String message);
    }
}
