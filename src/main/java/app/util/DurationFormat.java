package app.util;

/**
 * Formats a duration as hh:mm:ss, each part zero-padded to two digits and hours always shown.
 * Milliseconds are first truncated to whole seconds, so 3725999 ms gives 01:02:05; hours past 99
 * print in full.
 */
public class DurationFormat {

    public static String formatMillis(long ms) {
        long seconds = ms / 1000;
        return formatSeconds(seconds);
    }

    public static String formatSeconds(long sec) {
        long hours = sec / 3600;
        long minutes = sec % 3600 / 60;
        long seconds = sec % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(hours < 10 ? "0" : "");
        sb.append(hours);
        sb.append(":");
        sb.append(minutes < 10 ? "0" : "");
        sb.append(minutes);
        sb.append(":");
        sb.append(seconds < 10 ? "0" : "");
        sb.append(seconds);
        return sb.toString();
    }
}
