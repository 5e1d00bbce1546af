package com.syvazo.basic.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyyMMdd";

    /** Today as yyyyMMdd, kept until refreshDate() reads the clock again. */
    private static String today;

    private DateUtils() {
    }

    /** The date as yyyy-MM-dd HH:mm:ss. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    /** Now, in the given SimpleDateFormat pattern. */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return formatDate(new Date());
    }

    /** Today as yyyyMMdd. */
    public static synchronized String getToday() {
        if (today == null) {
            refreshDate();
        }
        return today;
    }

    public static synchronized void refreshDate() {
        today = formatNow(DAY);
    }

    /** Whether the time in milliseconds falls on today's calendar day; false for null. */
    public static boolean isSameDay(Long millis) {
        if (millis == null) return false;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
