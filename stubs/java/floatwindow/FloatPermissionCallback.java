// Replacement for the FloatWindow library (not served here): only the members this app calls, over WindowManager.
package floatwindow;

/** The answer to an overlay permission request. */
public interface FloatPermissionCallback {
    void onSuccess();

    void onFail();
}
