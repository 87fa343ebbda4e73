// Stand-in for haibin CalendarView 3.x (com.haibin:calendarview, not served here): one day cell of the calendar.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;

public final class Calendar implements Serializable, Comparable<Calendar> {
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿", "三"};

    private final int year, month, day;
    private final boolean currentMonth;
    /**
     * Never assigned in this stub, so hasScheme is always false; the library's Calendar offers
     * setScheme for marking days.
     */
    private String scheme;
    private int schemeColor;

    /** month is 1-based; currentMonth tells whether the cell belongs to the month its page shows. */
    Calendar(int year, int month, int day, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
    }

    static Calendar of(java.util.Calendar c, boolean currentMonth) {
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH), currentMonth);
    }

    Calendar plusDays(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(getTimeInMillis());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(c, currentMonth);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return compareTo(of(java.util.Calendar.getInstance(), true)) == 0;
    }

    public String getScheme() {
        return scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** Midnight of this day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** The Chinese lunar day ("初五"), or the lunar month ("三月") on its first day. */
    public String getLunar() {
        // Computed on each call here; the library sets this text when it builds the month and puts
        // a festival or solar term name there when the day has one.
        ChineseCalendar lunar = new ChineseCalendar(new java.util.Date(getTimeInMillis()));
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        if (lunarDay == 1) {
            return (lunarMonth == 0 ? "正" : lunarMonth == 10 ? "冬" : lunarMonth == 11 ? "腊" : NUMBERS[lunarMonth]) + "月";
        }
        if (lunarDay % 10 == 0) {
            return (lunarDay == 10 ? "初" : NUMBERS[lunarDay / 10 - 1]) + "十";
        }
        return TENS[(lunarDay - 1) / 10] + NUMBERS[(lunarDay - 1) % 10];
    }

    @Override
    public int compareTo(Calendar o) {
        return Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }
}
