/*
 * Receives one request's answer. With a mix of results both methods are called, granted first.
 */
package app.permission;

import java.util.List;

/** The answer to a permission request: the permissions granted, and those denied. */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean isAllGranted);

    void onDenied(List<String> permissions, boolean isNeverAsk);
}
