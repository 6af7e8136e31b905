package com.jalrorex.app.utils;

import java.util.Calendar;

/**
 * 某月的天数
 */
public final class DayOfMonth {

    private DayOfMonth() {
    }

    /**
     * @param yearMonth "yyyyMM", e.g. "201608"
     * @return the number of days of that month, e.g. "31"
     */
    public static String getDayOfMonth(String yearMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(yearMonth.substring(0, 4)));
        calendar.set(Calendar.MONTH, Integer.parseInt(yearMonth.substring(4, 6)) - 1);
        return String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
