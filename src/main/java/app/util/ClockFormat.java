package app.util;

/**
 * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached; 3725000 ms gives 01:02:05
 * and 65000 ms gives 01:05.
 */
public class ClockFormat {
    public static String formatDuration(long totalTime){
        int total= (int) (totalTime/1000);
        int second=total%60;
        int min=total/60%60;
        int hour=total/3600;
        boolean isHasHour=hour>0;
        return isHasHour? String.format("%02d:%02d:%02d",hour,min,second):String.format("%02d:%02d",min,second);
    }
}
