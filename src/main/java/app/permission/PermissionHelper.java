/*
 * Collects permissions through request, then start adds a headless RequestFragment to the activity
 * and asks for all of them at once. The system's answer arrives in the fragment, which splits it
 * into granted and denied, removes itself and reports through the PermissionCallback.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.PermissionConfig;

import io.dcloud.H5074A4C4.utils.PermissionUtil;

/** Checks runtime permissions and asks for them through a headless fragment that receives the answer. */
public class PermissionHelper {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static boolean hasPermission(Activity activity, String permission, PermissionConfig config) {
        return PermissionUtil.isPermissionGranted(activity, permission);
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    /**
     * Adds to the list that start asks for in one dialog, and returns this for chaining.
     */
    public PermissionHelper request(String permission, PermissionConfig config) {
        permissions.add(permission);
        return this;
    }

    public void start(PermissionCallback callback) {
        // The activity must be a FragmentActivity, since the fragment is added through its support
        // fragment manager.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNow();
        // commitNow attaches the fragment synchronously, which requestPermissions on a fragment
        // requires. Request code 1 is not checked when the answer comes.
        fragment.requestPermissions(fragment.permissions, 1);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            // results[i] is the answer for asked[i].
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            boolean neverAsk = false;
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                    // After a denial, false from the rationale check means the system will not ask
                    // again, so one such permission makes neverAsk true.
                    neverAsk |= !shouldShowRequestPermissionRationale(asked[i]);
                }
            }
            // The fragment is removed before reporting. State loss is allowed because the answer
            // may arrive after the activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // These fields are not saved, so after the fragment is recreated, callback is null and
            // nothing is reported.
            if (callback == null) return;
            // Both can fire: granting A and denying B calls onGranted([A], false) and then
            // onDenied([B], neverAsk).
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, neverAsk);
        }
    }
}
