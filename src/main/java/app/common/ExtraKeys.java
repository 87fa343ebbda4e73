/*
 * Shared intent extra names, the minimum gap in milliseconds between accepted navigation taps, and
 * an app key string.
 */
package app.common;

public interface ExtraKeys {

    String bundleObjectKey = "bundle_object";
    String bundleRightKey = "bundle_right";
    String nameKey = "name";
    String actionbarColorKey = "actionbar_color";

    int clickIntervalMs = 500;

    String appKey = "APP_KEY_PLACEHOLDER";
}
