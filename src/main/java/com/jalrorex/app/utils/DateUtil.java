package com.jalrorex.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期、时间的格式化与比较
 */
public final class DateUtil {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtil() {
    }

    /**
     * Formats "830" as "08:30" and "0830" as "08:30". Any other length gives "".
     */
    public static String timeStr(String time) {
        String timeStr = "";
        if (time.length() == 3) {
            timeStr = "0" + time.substring(0, 1) + ":" + time.substring(1);
        } else if (time.length() == 4) {
            timeStr = time.substring(0, 2) + ":" + time.substring(2);
        }
        return timeStr;
    }

    /**
     * @param date "yyyy-MM-dd"
     * @return its weekday, "周一" … "周日"; "" when date is not such a date
     */
    public static String getWeek(String date) {
        if (date == null) {
            return "";
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 去掉多余的 0 和小数点：“12.50” 为 “12.5”，“12.0” 为 “12”
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * @return the date day days from today, "yyyy-MM-dd"
     */
    public static String getDateAfter(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * @return the day one month after date, "yyyyMMdd"
     */
    public static String getNextMonthAgo(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * @return whether date1 is later than date2 (both "yyyy-MM-dd")
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        Date d1 = parseDay(date1);
        Date d2 = parseDay(date2);
        return d1 != null && d2 != null && d1.after(d2);
    }

    /**
     * @param date    the chosen day, "yyyy-MM-dd"
     * @param minTime the earliest allowed time, "yyyy-MM-dd HH:mm:ss" (only its day is compared)
     * @return whether date is a day before minTime's day (then it cannot be chosen)
     */
    public static boolean invertDate(String date, String minTime) {
        Date chosen = parseDay(date);
        Date min = parseDay(minTime);
        return chosen != null && min != null && chosen.before(min);
    }

    /**
     * 判断当前时间是否在中午12点之前（是返回1，否则返回2）
     */
    public static int isCheckCurTime() {
        String pattern = "yyyyMMddHHmmss";
        long curTime = System.currentTimeMillis();
        String curDate = new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(curTime));
        return curTime <= getStringToDate(curDate.substring(0, 8) + "120000", pattern) ? 1 : 2;
    }

    /**
     * @return the time dateStr names in pattern, in ms; 0 when it does not parse
     */
    public static long getStringToDate(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** the day the first 10 characters ("yyyy-MM-dd") of text name, null when they do not */
    private static Date parseDay(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }
}
