/*
 * Every caller gets the same DEFAULTS instance from getDefaults, and the class holds no settings
 * of its own.
 */
package app.common;

/** How a permission is asked for; the app asks every permission the same way. */
public class PermissionConfig {
    private static final PermissionConfig DEFAULTS = new PermissionConfig();

    public static PermissionConfig getDefaults() {
        return DEFAULTS;
    }
}
