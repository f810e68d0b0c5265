/*
 * Static helpers that turn the local current day, or the day before it, into "dd-MM-yyyy" text and
 * turn such text back into a timestamp. The strings they produce can be passed straight to
 * getTimeInMillis.
 */
package com.cyrimex.btips.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Tools {

    public static String getFormattedDateToday() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        return dateFormat.format(calendar.getTimeInMillis());
    }

    public static String getFormattedDateYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so on the 1st of March this gives the
        // last day of February.
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        return dateFormat.format(calendar.getTimeInMillis());
    }

    // Parses a "dd-MM-yyyy" date and returns that day at 00:01:01.000 local time
    public static long getTimeInMillis(String date) {
        Calendar calendar = Calendar.getInstance();
        // Splitting on "-" gives day, month and year. The month is 1-based in the text but 0-based
        // in Calendar, so "05-03-yyyy" sets month index 2 and day 5. Text without two dashes, or
        // with a non-numeric part, throws.
        calendar.set( Integer.parseInt(date.split("-")[2]), Integer.parseInt(date.split("-")[1])-1, Integer.parseInt(date.split("-")[0]) );
        // set(year, month, day) keeps the current time of day from getInstance, so each time field
        // is reset explicitly. Otherwise two calls for the same date would return different
        // values.
        calendar.set( Calendar.HOUR_OF_DAY, 0 );
        calendar.set( Calendar.MINUTE , 1 );
        calendar.set( Calendar.SECOND , 1 );
        calendar.set( Calendar.MILLISECOND, 0 );
        return calendar.getTimeInMillis();
    }
}
