/*
 * Converts between epoch milliseconds, Date objects and date-time strings in many fixed layouts,
 * and builds relative labels such as minutes or hours ago in English and Chinese. String parsing
 * mainly takes one of three paths. The ISO-with-offset parser returns the epoch on failure. The
 * per-thread yyyy-MM-dd HH:mm:ss parsers return null. detectStyle tries each non-display DateStyle
 * pattern and hands the matching instants to closestDate. Style-based parsing and formatting share
 * one non-lenient SimpleDateFormat per thread, held in formatCache; cachedFormat re-applies the
 * pattern on each call, so a format it returns is good only until the next call on that thread.
 * Field reads, shifts and day counts use Calendar in the default time zone, and many methods turn
 * failures into an empty string, null, 0 or -1 rather than throwing.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DateUtils {
    /**
     * ZZZ reads an RFC 822 offset after the seconds, so strings produced by toIsoWithOffset parse
     * here. parseDefault and every method built on it depend on this instance.
     */
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.ENGLISH);
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * Full weekday names come out in Chinese, for weekdayName.
     */
    public static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.CHINESE);
    /**
     * Used by formatDateOnly, which renders epoch milliseconds in the default zone.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * One formatter per thread, created on the first get(). parseWithDefaultFormat uses it, so its
     * pattern fixes the input shape the relative-label methods accept once T has been replaced
     * with a space.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Per-thread yyyy-MM-dd formatter. The relative-label methods compare two of its outputs to
     * decide whether a time falls on today's local date.
     */
    public static final ThreadLocal<SimpleDateFormat> dateOnlyFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static String formatLocale(long timestamp) {
        // Formats the given timestamp in the device locale.
        Date date = new Date(timestamp);
        return date.toLocaleString();
    }

    /**
     * Renders the instant in GMT using Date's fixed legacy layout.
     */
    public static String formatGmt(long timestamp) {
        Date date = new Date(timestamp);
        return date.toGMTString();
    }

    /**
     * Any exception while formatting gives an empty string.
     */
    public static String formatDateOnly(long date) {
        try {
            Date d = new Date(date);
            return dateFormat.format(d);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * parseDefault returns the epoch instead of throwing on a parse failure, so an unreadable
     * string yields the epoch's local hour and minute rather than an empty string.
     */
    public static String formatHourMinute(String dateStr) {
        try {
            Date date = parseDefault(dateStr);
            return hourMinuteFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * As with formatHourMinute, an unparsable string gives the weekday of the epoch in the default
     * zone; the empty result comes only from other exceptions.
     */
    public static String weekdayName(String dateStr) {
        try {
            Date date = parseDefault(dateStr);
            return weekdayFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * For a 19-character yyyy-MM-dd HH:mm:ss string the bounds are 11 and 16, which keeps HH:mm
     * and drops the seconds. A string that is too short throws inside the try and leaves the empty
     * string.
     */
    public static String extractTime(String dateStr) {
        String time = "";
        try {
            time = dateStr.substring(11, dateStr.length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Two spaces separate the date from the time. If either part fails, it contributes an empty
     * string instead of aborting the whole result.
     */
    public static String chineseDateAndTime(String dateStr) {
        String result = "";
        try {
            result = toChineseDate(dateStr) + "  " + extractTime(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the day in the default zone from an ISO string. An unparsable string gives the epoch's
     * day, not an error.
     */
    public static String dayText(String dateStr) {
        return dayText(parseDefault(dateStr));
    }

    public static String monthText(String dateStr) {
        return monthText(parseDefault(dateStr));
    }

    public static String yearText(String dateStr) {
        return yearText(parseDefault(dateStr));
    }

    /**
     * Only ParseException is caught. It returns Date(0), so callers see the epoch rather than an
     * error and cannot tell it apart from a real epoch value.
     */
    public static Date parseDefault(String dateStr) {
        try {
            return isoDateFormat.parse(dateStr);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * Built on dayOfMonthRaw, which already maps failures to 0, so a bad date gives "0" rather
     * than an empty string.
     */
    public static String dayText(Date date) {
        try {
            return String.valueOf(dayOfMonthRaw(date));
        } catch (Exception e) {
            return "";
        }
    }

    public static String monthText(Date date) {
        try {
            return String.valueOf(monthValue(date));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the year in the default zone as text; any exception gives an empty string.
     */
    public static String yearText(Date date) {
        try {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTime(date);
            return String.valueOf(cal.get(Calendar.YEAR));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses with a fresh formatter for the given pattern, using Chinese month and weekday names;
     * the result is in epoch milliseconds.
     */
    public static long parseMillis(String strDate, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, date stays null and 0 is returned.
        return date == null ? 0 : date.getTime();
    }

    /**
     * Parses with fromPattern and re-renders with toPattern, both in the default locale and zone.
     * A ParseException leaves null as the result.
     */
    public static String reformatString(String dateStr, String fromPattern, String toPattern) {
        DateFormat fromFormat = new SimpleDateFormat(fromPattern);
        DateFormat toFormat = new SimpleDateFormat(toPattern);
        String dateString = null;
        try {
            dateString = toFormat.format(fromFormat.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Reduces a yyyy-MM-dd HH:mm:ss string to MM-dd; unparsable input returns null.
     */
    public static String formatMonthDayFromFull(String strDate) {
        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat toFormat = new SimpleDateFormat("MM-dd");
        String dateString = null;
        try {
            dateString = toFormat.format(fromFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Takes the same parse-then-format steps as reformatString; a parse failure returns null.
     */
    public static String convertPattern(String dateStr, String fromPattern, String toPattern) {
        DateFormat fromFormat = new SimpleDateFormat(fromPattern);
        DateFormat toFormat = new SimpleDateFormat(toPattern);
        String dateString = null;
        try {
            dateString = toFormat.format(fromFormat.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Drops the year and the seconds: yyyy-MM-dd HH:mm:ss goes in and MM-dd HH:mm comes out, or
     * null when parsing fails.
     */
    public static String formatMonthDayTime(String strDate) {
        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat toFormat = new SimpleDateFormat("MM-dd HH:mm");
        String dateString = null;
        try {
            dateString = toFormat.format(fromFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * A null or empty pattern falls back to nowWithMillis, which adds milliseconds after a space.
     */
    public static String nowWithPattern(String pattern) {
        String stime;
        if (pattern == null || pattern.equals("")) {
            stime = nowWithMillis();
        } else {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            stime = df.format(new Date(System.currentTimeMillis()));
        }
        return stime;
    }

    public static String nowDateTimeString() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Unlike nowWithPattern, an empty pattern here falls back to seconds precision without
     * milliseconds.
     */
    public static String nowWithPatternOrDateTime(String pattern) {
        String stime;
        if (pattern == null || pattern.equals("")) {
            stime = nowDateTimeString();
        } else {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            stime = df.format(new Date(System.currentTimeMillis()));
        }
        return stime;
    }

    public static String nowWithMillis() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Takes the first 10 characters, swaps the first two hyphens for 年 and 月, then appends 日.
     * Input shorter than 10 characters throws before the first assignment, so the empty string is
     * returned.
     */
    public static String toChineseDate(String dateStr) {
        String dateString = "";
        try {
            dateString = dateStr.substring(0, 10);
            dateString = dateString.replaceFirst("-", "年");
            dateString = dateString.replaceFirst("-", "月");
            dateString += "日";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * timestamp is in seconds: DecimalFormat("0") rounds it to a whole number, and it is
     * multiplied by 1000 only for formatting. The age dTime picks the layout. Over 31536000
     * seconds (365 days) gives yyyy-MM-dd HH:mm, over 86400 (one day) gives MM-dd HH:mm, and
     * anything newer or in the future returns null. For example, a time 2 days old has dTime of
     * about 172800, so it fails the first test and passes the second. The context argument is not
     * read.
     */
    public static String formatTimestamp(Context context, double timestamp) {
        long time = Long.parseLong(new DecimalFormat("0").format(timestamp));
        long nowTime = System.currentTimeMillis() / 1000;
        long dTime = nowTime - time;
        String yearBefore = null;
        if (dTime > 31536000) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(time * 1000);
            yearBefore = formatter.format(date);
        }
        String dayBefore = null;
        if (dTime > 86400) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            Date date = new Date(time * 1000);
            dayBefore = formatter.format(date);
        }
        // When both tests pass, the layout with the year takes precedence.
        return yearBefore != null ? yearBefore : dayBefore;
    }

    /**
     * Returns the current instant as a java.sql.Timestamp.
     */
    public static Timestamp currentTimestamp() {
        Date date = new Date();
        return new Timestamp(date.getTime());
    }

    public static String todayDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return df.format(new Date());
    }

    // Adds a 'T' and a +0800 offset to a "yyyy-MM-dd HH:mm:ss" string that has none.
    public static String toIsoWithOffset(String dateStr) {
        // Only the presence of a T is checked. Any other string is assumed to have a separator at
        // index 10 and the time from index 11 on, and it throws if shorter than 11 characters.
        return !dateStr.contains("T") ? dateStr.substring(0, 10) + "T" + dateStr.substring(11) + "+0800" : dateStr;
    }

    public static int yearOf(Date date) {
        return getField(date, Calendar.YEAR);
    }

    /**
     * Reads the year from a string whose layout detectStyle finds. An unrecognized string reaches
     * getField as null and gives 0.
     */
    public static int yearOf(String strDate) {
        return yearOf(parseAuto(strDate));
    }

    /**
     * Compares the formatted four-digit years, so the test follows the default zone's calendar
     * year.
     */
    public static boolean isThisYear(Date date) {
        DateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        String newDate = format.format(date);
        String nowYear = format.format(new Date());
        return newDate.equals(nowYear);
    }

    /**
     * Gives minutes or hours ago for times on today's local date, and a yyyy-MM-dd HH:mm stamp for
     * any other day. Exceptions, including a null input, end in the empty string.
     */
    public static final String formatRelativeShort(String dateStr) {
        try {
            // A 'Z' marks UTC, so such strings are parsed in UTC. Others are read in the local
            // zone by a pattern that has no T.
            boolean utc = dateStr.contains("Z");
            dateStr = dateStr.replace("Z", "").replace("T", " ");
            Date date = utc ? parseUtc(dateStr) : parseWithAltFormat(dateStr);
            String timeStr = "";
            // An unparsable string yields an empty string.
            if (date == null) {
                return timeStr;
            }
            Calendar cal = Calendar.getInstance();
            String nowStr = dateOnlyFormat.get().format(cal.getTime());
            String newStr = dateOnlyFormat.get().format(date);
            if (nowStr.equals(newStr)) {
                // Counts whole hours since the time, truncated toward zero: 3 hours 20 minutes
                // gives 3h. A time later today, more than an hour ahead, gives a negative h,
                // matches neither branch and returns the empty string.
                int h = (int) ((cal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                if (h == 0) {
                    // Less than one minute ago is shown as one minute.
                    if ((cal.getTimeInMillis() - date.getTime()) / (60 * 1000) == 0) {
                        timeStr = "1m";
                    } else {
                        // For a past time the max never changes the count; 125 seconds ago gives
                        // 2m. For a future time within the hour, the minute count is negative and
                        // is lifted to 1, so it reads 1m.
                        long m = Math.max((cal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
                        timeStr = m + "m";
                    }
                } else if (h > 0) {
                    timeStr = h + "h";
                }
                return timeStr;
            }
            // Any other day, earlier or later, uses the minute-precision layout with no relative
            // wording.
            return minuteUkFormat.get().format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * English variant. Unparsable input reads now, same-day times read now, Nm or Nh, and other
     * days use MMM d, yyyy. The input must start as yyyy-MM-dd HH:mm:ss once T becomes a space;
     * DateFormat.parse ignores any text after the seconds.
     */
    public static String formatRelativeEn(String dateStr) {
        String timeStr = "";
        try {
            dateStr = dateStr.replace("T", " ");
            Date date = parseWithDefaultFormat(dateStr);
            if (date == null) {
                return "now";
            }
            Calendar cal = Calendar.getInstance();
            String nowStr = dateOnlyFormat.get().format(cal.getTime());
            String newStr = dateOnlyFormat.get().format(date);
            if (nowStr.equals(newStr)) {
                int h = (int) ((cal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                // now stays when the time is under a minute away, or more than an hour in the
                // future. A future time within the hour becomes 1m through the max below.
                timeStr = "now";
                if (h == 0) {
                    if ((cal.getTimeInMillis() - date.getTime()) / (60 * 1000) != 0) {
                        long m = Math.max((cal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
                        timeStr = m + "m";
                    }
                } else if (h > 0) {
                    timeStr = h + "h";
                }
                return timeStr;
            } else {
                cal.setTime(date);
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
                timeStr = dateFormat.format(date);
                if (TextUtils.isEmpty(timeStr)) {
                    timeStr = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * timestamp is in milliseconds. The year is shown only when it differs from the current year,
     * as isThisYear decides.
     */
    public static String formatMonthDay(long timestamp) {
        Date date = new Date(timestamp);
        String timeStr = null;
        if (isThisYear(date)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
            timeStr = dateFormat.format(date);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d yyyy", Locale.ENGLISH);
            timeStr = dateFormat.format(date);
        }
        return timeStr;
    }

    /**
     * Unparsable input gives now, as in formatRelativeEn, while a parsed time is shown in full as
     * MMM d, yyyy HH:mm.
     */
    public static String formatMonthDayYearMinute(String dateStr) {
        String timeStr = "";
        try {
            dateStr = dateStr.replace("T", " ");
            Date date = parseWithDefaultFormat(dateStr);
            if (date == null) {
                return "now";
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.ENGLISH);
            timeStr = dateFormat.format(date);
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * DateFormat.format(Object) accepts the boxed long as a Number and reads it as epoch
     * milliseconds.
     */
    public static String formatEnglishDateTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.ENGLISH);
        try {
            return format.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Zero is treated as no value and gives an empty string rather than the epoch.
     */
    public static String formatMillisEnglish(long millis, String pattern) {
        if (millis == 0) {
            return "";
        }
        Date date = new Date(millis);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Chinese label. 刚刚 is kept for unparsable input and for times under a minute old. Same-day
     * times read as minutes with 分钟前 or hours with 小时前. Other days show MM月dd日, taken straight
     * from characters 5-6 and 8-9 of the input. Any exception, such as from a too-short string,
     * gives the empty string.
     */
    public static String formatFriendlyCn(String dateStr) {
        String timeStr = "刚刚";
        try {
            dateStr = dateStr.replace("T", " ");
            Date date = parseWithDefaultFormat(dateStr);
            if (date == null) {
                return timeStr;
            }
            Calendar cal = Calendar.getInstance();
            String nowStr = dateOnlyFormat.get().format(cal.getTime());
            String newStr = dateOnlyFormat.get().format(date);
            if (nowStr.equals(newStr)) {
                int h = (int) ((cal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                if (h == 0) {
                    if ((cal.getTimeInMillis() - date.getTime()) / (60 * 1000) == 0) {
                    } else {
                        long m = Math.max((cal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
                        timeStr = m + "分钟前";
                    }
                } else if (h > 0) {
                    timeStr = h + "小时前";
                }
            } else if (StringUtil.isEqual(nowStr.substring(0, 4), newStr.substring(0, 4))) {
                // Measures days since the epoch as floats, so the next test is about elapsed time,
                // not calendar days. A time from the previous evening that is under 24 hours old
                // still reads as hours ago.
                float dayLong0 = date.getTime() / (float) (1000 * 60 * 60 * 24);
                float today = cal.getTimeInMillis() / (float) (1000 * 60 * 60 * 24);
                if (today - dayLong0 < 1) {
                    int h = (int) ((cal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                    if (h == 0) {
                        if ((cal.getTimeInMillis() - date.getTime()) / (60 * 1000) == 0) {
                        } else {
                            long m = Math.max((cal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
                            timeStr = m + "分钟前";
                        }
                    } else {
                        timeStr = h + "小时前";
                    }
                } else {
                    // Month and day are cut from the text rather than from the parsed date, so
                    // they follow the input's own digits.
                    timeStr = dateStr.substring(5, 7) + "月" + dateStr.substring(8, 10) + "日";
                }
            } else {
                timeStr = dateStr.substring(5, 7) + "月" + dateStr.substring(8, 10) + "日";
            }
        } catch (Exception e) {
            e.printStackTrace();
            timeStr = "";
        }
        return timeStr;
    }

    /**
     * Works like formatFriendlyCn, but within the current year it counts days. Today reads as
     * minutes or hours ago, one day back as 昨天 with HH:mm, two or more days as MM-dd HH:mm, and
     * other years as yyyy-MM-dd. All these slices come from the input text after T is replaced by
     * a space.
     */
    public static String formatRelativeChineseDay(String dateStr) {
        String timeStr = "刚刚";
        try {
            dateStr = dateStr.replace("T", " ");
            Date date = parseWithDefaultFormat(dateStr);
            if (date == null) {
                return timeStr;
            }
            Calendar cal = Calendar.getInstance();
            String nowStr = dateOnlyFormat.get().format(cal.getTime());
            String newStr = dateOnlyFormat.get().format(date);
            if (nowStr.equals(newStr)) {
                int h = (int) ((cal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                if (h == 0) {
                    if ((cal.getTimeInMillis() - date.getTime()) / (60 * 1000) == 0) {
                    } else {
                        long m = Math.max((cal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
                        timeStr = m + "分钟前";
                    }
                } else if (h > 0) {
                    timeStr = h + "小时前";
                }
            } else if (StringUtil.isEqual(nowStr.substring(0, 4), newStr.substring(0, 4))) {
                // Integer division counts whole days since the epoch, so day boundaries fall at
                // UTC midnight rather than local midnight; dCount is the difference between the
                // two counts.
                long dayLong0 = date.getTime() / (1000 * 60 * 60 * 24);
                long today = cal.getTimeInMillis() / (1000 * 60 * 60 * 24);
                int dCount = (int) (today - dayLong0);
                if (dCount == 0) {
                    int h = (int) ((cal.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                    if (h == 0) {
                        if ((cal.getTimeInMillis() - date.getTime()) / (60 * 1000) == 0) {
                        } else {
                            long m = Math.max((cal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1);
                            timeStr = m + "分钟前";
                        }
                    } else {
                        timeStr = h + "小时前";
                    }
                } else if (dCount == 1) {
                    // Characters 11 to 15 are the HH:mm of a yyyy-MM-dd HH:mm:ss string.
                    timeStr = "昨天 " + dateStr.substring(11, 16);
                } else if (dCount >= 2) {
                    // Characters 5 to 15 give MM-dd HH:mm. A future date this year gives a
                    // negative dCount, matches no branch and keeps 刚刚.
                    timeStr = dateStr.substring(5, 16);
                }
            } else {
                timeStr = dateStr.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
            timeStr = "";
        }
        return timeStr;
    }

    /**
     * Weekdays starting on Monday, each with Chinese, English and abbreviated English names.
     * number runs from 1 for Monday to 7 for Sunday, unlike Calendar, where Sunday is 1.
     */
    public enum Week {
        MONDAY("星期一", "Monday", "Mon.", 1),
        TUESDAY("星期二", "Tuesday", "Tues.", 2),

        WEDNESDAY("星期三", "Wednesday", "Wed.", 3),

        THURSDAY("星期四", "Thursday", "Thur.", 4),

        FRIDAY("星期五", "Friday", "Fri.", 5),

        SATURDAY("星期六", "Saturday", "Sat.", 6),

        SUNDAY("星期日", "Sunday", "Sun.", 7);

        String name_cn;

        String name_en;

        String name_enShort;

        int number;

        Week(String name_cn, String name_en, String name_enShort, int number) {
            this.name_cn = name_cn;
            this.name_en = name_en;
            this.name_enShort = name_enShort;
            this.number = number;
        }

        public String getChineseName() {
            return this.name_cn;
        }

        public String getName() {
            return this.name_en;
        }

        public int getNumber() {

            return this.number;
        }

        public String getShortName() {
            return this.name_enShort;
        }
    }

    /**
     * Patterns tried by detectStyle and used for formatting. Entries flagged isShowOnly carry no
     * year and are skipped during detection, so they serve only as output layouts.
     */
    public enum DateStyle {
        YYYY_MM("yyyy-MM", false),
        YYYY_MM_DD("yyyy-MM-dd", false),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm", false),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
        YYYYMMDD("yyyyMMdd", false),
        YYYY_MM_EN("yyyy/MM", false),
        YYYY_MM_DD_EN("yyyy/MM/dd", false),
        YYYY_MM_DD_HH_MM_EN("yyyy/MM/dd HH:mm", false),
        YYYY_MM_DD_HH_MM_SS_EN("yyyy/MM/dd HH:mm:ss", false),
        YYYY_MM_CN("yyyy年MM月", false),
        YYYY_MM_DD_CN("yyyy年MM月dd日", false),
        YYYY_MM_DD_HH_MM_CN("yyyy年MM月dd日 HH:mm", false),
        YYYY_MM_DD_HH_MM_SS_CN("yyyy年MM月dd日 HH:mm:ss", false),
        HH_MM("HH:mm", true),
        HH_MM_SS("HH:mm:ss", true),
        MM_DD("MM-dd", true),
        MM_DD_HH_MM("MM-dd HH:mm", true),
        MM_DD_HH_MM_SS("MM-dd HH:mm:ss", true),
        MM_DD_EN("MM/dd", true),
        MM_DD_HH_MM_EN("MM/dd HH:mm", true),
        MM_DD_HH_MM_SS_EN("MM/dd HH:mm:ss", true),
        MM_DD_CN("MM月dd日", true),
        MM_DD_HH_MM_CN("MM月dd日 HH:mm", true),
        MM_DD_HH_MM_SS_CN("MM月dd日 HH:mm:ss", true);

        private String value;

        private boolean isShowOnly;

        private DateStyle(String value, boolean isShowOnly) {
            this.value = value;
            this.isShowOnly = isShowOnly;
        }

        public String getValue() {
            return this.value;
        }


        public boolean isShowOnly() {
            return this.isShowOnly;
        }
    }

    public static String monthDayPattern = "MMM dd";
    public static String hourMinutePattern = "HH:mm";
    public static String monthDayDashPattern = "MM-dd";
    public static String shortTimePattern = "HH:mm MMM dd";

    /**
     * Holds each thread's single SimpleDateFormat for cachedFormat. It has no initialValue, so it
     * starts empty on every thread.
     */
    public static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    public static final Object formatLock = new Object();

    /**
     * Returns this thread's shared non-lenient formatter after switching it to pattern. Every call
     * re-applies a pattern to the same object, so a caller must finish with the returned format
     * before calling cachedFormat again on that thread; parseWithPattern and formatDate use it at
     * once. Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
     * them over. An invalid pattern makes applyPattern throw IllegalArgumentException.
     */
    public static SimpleDateFormat cachedFormat(String pattern) throws RuntimeException {
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            synchronized (formatLock) {
                if (format == null) {
                    format = new SimpleDateFormat(pattern);
                    format.setLenient(false);
                    formatCache.set(format);
                }
            }
        }
        format.applyPattern(pattern);
        return format;
    }

    /**
     * Parses in the local zone with the UK locale and returns null on failure.
     */
    public static Date parseWithAltFormat(String dateStr) {
        try {
            return dateTimeUkFormat.get().parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The ParsePosition overload returns null instead of throwing, and formatRelativeShort checks
     * for that null.
     */
    private static Date parseUtc(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(dateStr, new ParsePosition(0));
    }

    public static final ThreadLocal<SimpleDateFormat> monthDayYearFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.UK);
        }
    };

    /**
     * Uses the same layout as dateTimeFormat but a fixed UK locale; parseWithAltFormat reads
     * through it.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeUkFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        }
    };

    /**
     * Gives the minute-precision output that formatRelativeShort uses for days other than today.
     */
    public static final ThreadLocal<SimpleDateFormat> minuteUkFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
        }
    };

    /**
     * Returns null on failure. The English and Chinese relative-label methods all parse through
     * here.
     */
    public static Date parseWithDefaultFormat(String dateStr) {
        try {
            return dateTimeFormat.get().parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    // Strings shorter than 22 characters carry no zone offset.
    public static final Date parseWithOptionalZone(String dateStr) {
        try {
            if (dateStr.length() < 22) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
            }
            // Longer strings must carry an offset after the seconds. Any failure, null input
            // included, gives the epoch.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ").parse(dateStr);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /**
     * Finds the layout with detectStyle, then parses with it; the result is null when no style
     * fits.
     */
    public static Date parseAuto(String strDate) {
        return parseWithStyle(strDate, detectStyle(strDate));
    }

    public static Date parseWithStyle(String strDate, DateStyle style) {
        if (style != null) {
            return parseWithPattern(strDate, style.getValue());
        } else {
            return null;
        }
    }

    /**
     * Null input and any parse or pattern error give null.
     */
    public static Date parseWithPattern(String strDate, String dateFormat) {
        if (strDate == null) {
            return null;
        }

        try {
            return cachedFormat(dateFormat).parse(strDate);
        } catch (Exception e) {
            return null;
        }
    }

    // Tries every parsing style that consumes the whole string and picks one via closestDate.
    public static DateStyle detectStyle(String strDate) {
        Date date = null;
        Map<Long, DateStyle> map = new HashMap<>();
        List<Long> longs = new ArrayList<>();
        DateStyle result = null;
        // Iteration follows the enum's declaration order. Show-only styles keep date null and are
        // never collected.
        for (DateStyle style : DateStyle.values()) {
            date = null;
            if (!style.isShowOnly()) {
                try {
                    ParsePosition pos = new ParsePosition(0);
                    date = cachedFormat(style.getValue()).parse(strDate, pos);
                    // Requiring the parse to end at the string's length rejects partial matches. A
                    // yyyy-MM-dd HH:mm:ss string also parses as yyyy-MM up to index 7, but that
                    // match is discarded here.
                    if (pos.getIndex() != strDate.length()) {
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }
            }

            if (date != null) {
                longs.add(date.getTime());
                // The map is keyed by time, so when two styles give the same instant the later
                // style stays in the map while both times stay in the list.
                map.put(date.getTime(), style);
            }
        }
        // closestDate returns null for an empty list or for exactly two matches, and detectStyle
        // then returns null; a single match returns its own style.
        date = closestDate(longs);
        if (date != null) {
            result = map.get(date.getTime());
        }
        return result;
    }

    /**
     * True only when detectStyle finds a style that consumes the whole string.
     */
    public static boolean isDate(String dateStr) {
        return dateStr != null && detectStyle(dateStr) != null;
    }

    // Returns the single value, or the larger-magnitude member of the closest pair when there are several intervals.
    public static Date closestDate(List<Long> longs) {
        long minInterval = 0, m, n, k;
        Map<Long, long[]> map = new HashMap<>();
        List<Long> intervals = new ArrayList<>();
        if (longs == null || longs.size() <= 0) {
            return null;
        } else if (longs.size() <= 1) {
            minInterval = longs.get(0);
        } else {
            for (int i = 0; i < longs.size(); i++) {
                m = i + 1;
                while (m < longs.size()) {
                    // Each pair i<m is visited once, and n is their absolute gap.
                    n = Math.abs(longs.get(i) - longs.get((int) m));
                    intervals.add(n);
                    long[] pair = new long[]{longs.get(i), longs.get((int) m)};
                    // Equal gaps overwrite earlier entries, so the pair kept is the last one found
                    // with that gap.
                    map.put(n, pair);
                    m++;
                }
            }
            if (!intervals.isEmpty()) {
                k = intervals.get(0);
                for (int i = 1; i < intervals.size(); i++) {
                    k = k > intervals.get(i) ? intervals.get(i) : k;
                }
            } else {
                k = -1;
            }
            if (k != -1) {
                long[] closest = map.get(k);
                m = closest[0];
                n = closest[1];
                // Two inputs make a single interval, so this test fails, minInterval stays 0 and
                // the result is null. For the three inputs 100, 250 and 260, the smallest gap, 10,
                // belongs to 250 and 260, and 260 is returned because its magnitude is larger.
                if (intervals.size() > 1) {
                    minInterval = Math.abs(m) <= Math.abs(n) ? n : m;
                }
            }
        }

        // A result of 0, from a single value at the epoch or from the two-value case, maps to
        // null.
        if (minInterval != 0) {
            return new Date(minInterval);
        }
        return null;
    }


    /**
     * Renders as yyyy-MM-dd through the shared formatter; a null date gives null.
     */
    public static String formatAsDate(Date date) {
        return formatWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    public static String formatTimeOnly(Date date) {
        return formatWithStyle(date, DateStyle.HH_MM_SS);
    }

    /**
     * Converts a recognized string to HH:mm:ss; the result is null when no layout is detected.
     */
    public static String formatTimeOnly(String dateStr) {
        return convertStyle(dateStr, DateStyle.HH_MM_SS);
    }

    public static int dayOfMonthValue(Date date) {
        return getField(date, Calendar.DAY_OF_MONTH);
    }

    public static int dayOfMonthValue(String dateStr) {
        return dayOfMonthValue(parseAuto(dateStr));
    }

    /**
     * Uses the ISO parser, so an unparsable string gives the epoch's local day instead of 0.
     */
    public static int dayOfMonthByDefault(String dateStr) {
        return dayOfMonthRaw(parseDefault(dateStr));
    }

    public static int hourOfDay(Date date) {
        return getField(date, Calendar.HOUR_OF_DAY);
    }

    public static int hourOfDay(String dateStr) {
        return hourOfDay(parseAuto(dateStr));
    }

    public static int minuteOfHour(Date date) {
        return getField(date, Calendar.MINUTE);
    }

    public static int minuteOfHour(String dateStr) {
        return minuteOfHour(parseAuto(dateStr));
    }

    public static int secondOfMinute(Date date) {
        return getField(date, Calendar.SECOND);
    }

    public static int secondOfMinute(String dateStr) {
        return secondOfMinute(parseAuto(dateStr));
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. A null date gets 0 from getField and so returns
     * 1.
     */
    public static int monthValue2(Date date) {
        return getField(date, Calendar.MONTH) + 1;
    }

    public static int monthValue2(String dateStr) {
        return monthValue2(parseAuto(dateStr));
    }

    /**
     * Uses the ISO parse, so a failure gives the epoch's month.
     */
    public static int monthByDefault(String dateStr) {
        return monthValue(parseDefault(dateStr));
    }

    /**
     * A null style or a null date gives null.
     */
    public static String formatWithStyle(Date date, DateStyle style) {
        String strDate = null;
        if (style != null) {
            strDate = formatDate(date, style.getValue());
        }
        return strDate;
    }

    /**
     * A null date and any pattern or formatting error give null.
     */
    public static String formatDate(Date date, String dateFormat) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat dateFormat_ = cachedFormat(dateFormat);
            return dateFormat_.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike monthValue2, any exception yields 0 here.
     */
    public static int monthValue(Date date) {
        try {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTime(date);
            return cal.get(Calendar.MONTH) + 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Calendar.DATE is the day of the month; any exception yields 0.
     */
    public static int dayOfMonthRaw(Date date) {
        try {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTime(date);
            return cal.get(Calendar.DATE);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The source layout comes from detectStyle. If none fits, the overload below receives null and
     * returns null.
     */
    public static String convertStyle(String dateStr, DateStyle newStyle) {
        return convertStyle(dateStr, detectStyle(dateStr), newStyle);
    }

    public static String normalizeToDate(String dateStr) {
        return convertStyle(dateStr, DateStyle.YYYY_MM_DD);
    }

    public static String convertStyle(String dateStr, String newPattern) {
        return convertStyle(dateStr, detectStyle(dateStr), newPattern);
    }


    /**
     * If either style is null, the result is null.
     */
    public static String convertStyle(String dateStr, DateStyle oldStyle, DateStyle newStyle) {
        String strDate = null;
        if (oldStyle != null && newStyle != null) {
            return convertPatterns(dateStr, oldStyle.getValue(), newStyle.getValue());
        } else {
            return strDate;
        }
    }

    public static String convertStyle(String dateStr, DateStyle oldStyle, String newPattern) {
        String strDate = null;
        if (oldStyle != null) {
            strDate = convertPatterns(dateStr, oldStyle.getValue(), newPattern);
        }
        return strDate;
    }

    public static String convertStyle(String dateStr, String oldPattern, DateStyle newStyle) {
        String strDate = null;
        if (newStyle != null) {
            return convertPatterns(dateStr, oldPattern, newStyle.getValue());
        }
        return strDate;
    }


    /**
     * A parse failure gives null from parseWithPattern, and formatDate then passes it on as null.
     */
    public static String convertPatterns(String dateStr, String oldPattern, String newPattern) {
        return formatDate(parseWithPattern(dateStr, oldPattern), newPattern);
    }


    /**
     * A null date gives 0 rather than throwing. Fields are read in the default zone.
     */
    public static int getField(Date date, int calendarField) {
        Calendar cal = Calendar.getInstance();
        int f = 0;
        if (date != null) {
            cal.setTime(date);
            f = cal.get(calendarField);
        }
        return f;
    }

    /**
     * True when the timestamp, in milliseconds, falls on the current year, month and day of the
     * default zone.
     */
    public static boolean isSameDay(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(timeStamp);

        return cal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == otherCal.get(Calendar.MONTH) && cal.get(Calendar.DATE) == otherCal.get(Calendar.DATE);

    }

    /**
     * Compares against unpadded numbers, so month "5" matches but "05" does not. Any null part
     * gives false.
     */
    public static final boolean isToday(String year, String month, String day) {
        if (year == null || month == null || day == null) {
            return false;
        }

        try {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            String nowYeary = String.valueOf(cal.get(Calendar.YEAR));
            String nowMeanAMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
            String nowDay = String.valueOf(cal.get(Calendar.DATE));
            if (year.equals(nowYeary) && month.equals(nowMeanAMonth) && day.equals(nowDay)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Ints become unpadded strings, which is the form isToday compares against.
     */
    public static final boolean isTodayParts(int year, int month, int day) {

        return isToday(String.valueOf(year), String.valueOf(month), String.valueOf(day));
    }



    /**
     * An invalid pattern throws IllegalArgumentException inside the try and gives an empty string.
     */
    public static final String formatMillis(long mill, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            String stime = df.format(new Date(mill));
            return stime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    // Current time as "Hmm", e.g. 930 or 1405.
    public static final String currentHourMinute() {
        try {
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            String minute = String.valueOf(cal.get(Calendar.MINUTE));
            // Only the minute is zero-padded: 9:05 yields 905 and 14:05 yields 1405, so the text
            // reads as an HHmm number.
            return minute.length() >= 2 ? String.valueOf(hour) + minute : hour + "0" + minute;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Turns currentHourMinute into an int such as 905, so times of day compare numerically. An
     * empty string or a parse failure gives -1.
     */
    public static final int currentHourMinuteValue() {
        String time = currentHourMinute();
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            return Integer.valueOf(time);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns today as an 8-digit yyyyMMdd string in the default zone.
     */
    public static final String todayCompact() {
        try {
            return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Builds yyyyMMdd by zero-padding a month or day below 10, then parses it. Year Y, month 3,
     * day 7 gives Y*10000+307, so the values order the same way as the dates.
     */
    public static int dateAsInt(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        String now = "" + year;
        now = month < 10 ? now + "0" + month : now + month;
        now = day < 10 ? now + "0" + day : now + day;
        return Integer.parseInt(now);
    }


    public static Date addDays(Date date, int amount) {
        return addField(date, Calendar.DAY_OF_MONTH, amount);
    }

    public static Date addHours(Date date, int amount) {
        return addField(date, Calendar.HOUR_OF_DAY, amount);
    }

    public static Date addMinutes(Date date, int amount) {
        return addField(date, Calendar.MINUTE, amount);
    }

    public static Date addSeconds(Date date, int amount) {
        return addField(date, Calendar.SECOND, amount);
    }

    public static Date addMonths(Date date, int amount) {
        return addField(date, Calendar.MONTH, amount);
    }

    public static Date addYears(Date date, int amount) {
        return addField(date, Calendar.YEAR, amount);
    }

    /**
     * Calendar.add carries into larger fields and clamps the day when the target month is shorter,
     * so adding one month to day 31 lands on the last day of a shorter next month. A null date
     * gives null.
     */
    public static Date addField(Date date, int calendarField, int amount) {
        Date dateValue = null;
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(calendarField, amount);
            dateValue = cal.getTime();
        }
        return dateValue;
    }

    public static String shiftDays(String dateStr, int amount) {
        return shiftField(dateStr, Calendar.DAY_OF_MONTH, amount);
    }

    /**
     * pattern is used only to format the result. Adding n to Calendar.HOUR moves the instant by n
     * hours. Any error gives an empty string.
     */
    public static String formatTimeOffsetHours(long milliseconds, String pattern, int n) {
        DateFormat fromFormat = new SimpleDateFormat(pattern);
        String dateString = null;
        try {
            Date dt1 = new Date(milliseconds);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt1);
            calendar.add(Calendar.HOUR, n);
            dateString = fromFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            dateString = "";
        }
        return dateString;
    }

    public static String addHours(String dateStr, int amount) {
        return shiftField(dateStr, Calendar.HOUR_OF_DAY, amount);
    }

    public static String addMinutes(String dateStr, int amount) {
        return shiftField(dateStr, Calendar.MINUTE, amount);
    }

    public static String addSeconds(String dateStr, int amount) {
        return shiftField(dateStr, Calendar.SECOND, amount);
    }

    public static String addMonths(String dateStr, int amount) {
        return shiftField(dateStr, Calendar.MONTH, amount);
    }

    public static String addYears(String dateStr, int amount) {
        return shiftField(dateStr, Calendar.YEAR, amount);
    }

    /**
     * Keeps the input's own layout, because the style detectStyle finds is used both to parse and
     * to reformat. A string with no detectable style passes null through the parse, add and format
     * steps, and the result is null.
     */
    public static String shiftField(String dateStr, int calendarField, int amount) {
        if (dateStr == null) {
            return null;
        }
        DateStyle dateStyle = detectStyle(dateStr);
        Date date = addField(parseWithStyle(dateStr, dateStyle), calendarField, amount);
        return formatWithStyle(date, dateStyle);
    }

    /**
     * Both dates are cut to yyyy-MM-dd and re-parsed, so time of day is ignored and the result is
     * the absolute number of whole days. Null or unusable input gives -1.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        String newSmdate = formatAsDate(smdate);
        String newBdate = formatAsDate(bdate);
        smdate = parseWithStyle(newSmdate, DateStyle.YYYY_MM_DD);
        bdate = parseWithStyle(newBdate, DateStyle.YYYY_MM_DD);

        long between_days = -1;
        if (smdate != null && bdate != null) {
            between_days = (Math.abs(smdate.getTime() - bdate.getTime())) / (1000 * 3600 * 24);
        }
        return (int) between_days;
    }

    /**
     * Each string goes through detectStyle; if either one is unrecognized, the result is -1.
     */
    public static int daysBetween(String smdate, String bdate) {
        return daysBetween(parseAuto(smdate), parseAuto(bdate));
    }

    /**
     * Returns null when the layout is not recognized.
     */
    public static Week parseWeek(String dateStr) {
        DateStyle dateStyle = detectStyle(dateStr);
        if (dateStyle == null) {
            return null;
        }
        return weekOf(parseWithStyle(dateStr, dateStyle));
    }

    public static Week weekOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting one gives 0 for
        // Sunday and 1 to 6 for Monday to Saturday. For example, Wednesday is 4, becomes 3 and
        // maps to WEDNESDAY.
        int week_of_year = cal.get(Calendar.DAY_OF_WEEK) - 1;
        Week week = null;
        switch (week_of_year) {
            case 1:
                week = Week.MONDAY;

                break;
            case 2:
                week = Week.TUESDAY;

                break;
            case 3:
                week = Week.WEDNESDAY;

                break;
            case 4:
                week = Week.THURSDAY;

                break;
            case 5:
                week = Week.FRIDAY;

                break;
            case 6:
                week = Week.SATURDAY;

                break;
            case 0:
                week = Week.SUNDAY;
        }

        return week;
    }

}
