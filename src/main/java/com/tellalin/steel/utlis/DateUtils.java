/*
 * Formats epoch milliseconds with a given pattern and tells whether a date falls on the current
 * calendar day.
 */
package com.tellalin.steel.utlis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String convertToString(long time, String pattern) {
        // Creating a new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; the default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static boolean isToday(Date date) {
        String pattern = "yyyy-MM-dd";
        // Compares day strings, so 2 a.m. and 11 p.m. of the same local day both format to the
        // same yyyy-MM-dd and match.
        return convertToString(date.getTime(), pattern).equals(convertToString(System.currentTimeMillis(), pattern));
    }
}
