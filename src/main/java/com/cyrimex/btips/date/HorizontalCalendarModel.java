/*
 * Holds one calendar day as an epoch-millisecond timestamp together with a mutable int status,
 * which stays 0 until setStatus changes it.
 */
package com.cyrimex.btips.date;

public class HorizontalCalendarModel {

    long timeinmilli;
    int status = 0;

    public HorizontalCalendarModel(long timeinmilli) {
        this.timeinmilli = timeinmilli;
    }

    public long getTimeinmilli() {
        return timeinmilli;
    }

    public void setTimeinmilli(long timeinmilli) {
        this.timeinmilli = timeinmilli;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
