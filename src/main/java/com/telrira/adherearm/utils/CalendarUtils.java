package com.telrira.adherearm.utils;

import java.util.Calendar;

public final class CalendarUtils {
    /**
     * One shared Calendar is reused, so every access must hold the class lock.
     */
    private static final Calendar CALENDAR = Calendar.getInstance();

    private CalendarUtils() {

    }

    /**
     * @return int 1 for monday, 2 for tuesday,...
     * */
    public  static synchronized int getDayOfWeek(long nowMilis) {

        CALENDAR.setTimeInMillis(nowMilis);
        // Calendar counts Sunday as 1, Saturday as 7; after subtracting 1 Sunday gives 0, mapped
        // to 7.
        int day = CALENDAR.get(Calendar.DAY_OF_WEEK) - 1;  // sunday is 0 while we want to be 7
        return day == 0 ? 7 : day;
    }

}
