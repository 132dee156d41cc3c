/*
 * Converts the clock or a written UT date to a Julian Day.
 */
package com.telnono.local.weather.network.utils;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/** A moment in UT, held as its Julian Day. */
class StarDate {
    private final double jd;

    /** Now. */
    StarDate() {
        // A day is 86400000 ms, and the Unix epoch is JD 2440587.5.
        jd = System.currentTimeMillis() / 86400000.0 + 2440587.5;
    }

    /** date: year, month name and day with its fraction, in UT, such as "2000 January 1.5". */
    StarDate(String date) {
        String[] parts = date.trim().split("\\s+");
        int year = Integer.parseInt(parts[0]);
        int month = Arrays.asList(new DateFormatSymbols(Locale.ENGLISH).getMonths()).indexOf(parts[1]) + 1;
        // January and February count as months 13 and 14 of the previous year.
        if (month <= 2) {
            year--;
            month += 12;
        }
        // Gregorian calendar correction
        int b = 2 - year / 100 + year / 400;
        // For 2000 January 1.5 the year is 1999, the month 13 and b is -13, so the sum is 2452653
        // + 428 + 1.5 - 13 - 1524.5 = 2451545.0.
        jd = Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1))
                + Double.parseDouble(parts[2]) + b - 1524.5;
    }

    /** 2000 plus the Julian years since J2000.0 */
    double decimalYears() {
        return 2000 + (jd - 2451545.0) / 365.25;
    }
}
