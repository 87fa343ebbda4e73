/*
 * Formats a count of seconds as clock text, "HH:mm:ss", "mm:ss" or bare seconds, each field
 * zero-padded to two digits.
 */
package io.dcloud.H5074A4C4.utils;

/**
 * 时间转换
 */
public class TimeUtil {

    public static String formatDuration(long duration, boolean initHours) {

        // With initHours false, 125 becomes "02:05" and 3725 becomes "01:02:05"; minutes wrap at
        // 60 in the short form.
        if (!initHours && duration <= 60 * 60) {
            return formatMinutesSeconds(duration, true);
        } else {
            long hours = duration / (60 * 60);
            long minutes = (duration / 60) % 60;
            long seconds = duration % 60;
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String formatMinutesSeconds(long duration, boolean initMinutes) {

        long minutes = (duration / 60) % 60;
        long seconds = duration % 60;
        String format = String.format("%02d:%02d", minutes, seconds);

        // With initMinutes false, 45 gives "45".
        if (!initMinutes && duration <= 60) {
            return String.format("%02d", seconds);
        }

        return format;
    }

}
