/*
 * Checks the date helpers against values computed with java.time at test time, so the expected
 * results follow the machine's clock and default zone.
 */
package com.cyrimex.btips.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** The date tools. */
public class ToolsTest {

    @Test
    public void todayAndYesterdayAsDayMonthYear() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        assertEquals(LocalDate.now().format(format), Tools.getFormattedDateToday());
        assertEquals(LocalDate.now().minusDays(1).format(format), Tools.getFormattedDateYesterday());
    }

    @Test
    public void timeInMillisIsThatDayAtOneMinuteOnePastMidnight() {
        // The string must be read as day-month-year in the default zone, at 00:01:01: "05-03-2024"
        // is 5 March 2024.
        long expected = LocalDateTime.of(2024, 3, 5, 0, 1, 1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(expected, Tools.getTimeInMillis("05-03-2024"));
    }
}
