/*
 * Static helpers that wrap the library's time conversions.
 */
package com.telrazo.cast.util;

import org.jupnp.model.ModelUtil;

/**
 * Converts between seconds and the renderer's "H:MM:SS[.fff]" times.
 */
public class TimeUtils {

    /** Seconds in a time such as "0:01:05.500"; 0 for none or "NOT_IMPLEMENTED". */
    public static int toSeconds(String time) {
        if (time == null || !time.contains(":")) {
            return 0;
        }
        // For example, "0:01:05" gives 65.
        return (int) ModelUtil.fromTimeString(time);
    }

    /** "HH:MM:SS" for a number of seconds. */
    public static String toTimeString(int seconds) {
        // For example, 65 gives "00:01:05".
        return ModelUtil.toTimeString(seconds);
    }
}
