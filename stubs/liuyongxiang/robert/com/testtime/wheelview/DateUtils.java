// Stand-in for the week-wheel date picker module (liuyongxiang.robert.com.testtime.wheelview, not
// published): date text helpers.
package liuyongxiang.robert.com.testtime.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Reads time with pattern and writes it as "yyyy-MM-dd 周XHH:mm": the date in characters 0-9,
     * the day of the week in 10-12 and the time from 13 on.
     */
    public static String formateStringH(String time, String pattern) {
        Date date;
        try {
            date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date in " + pattern + ": " + time, e);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
                + " " + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }
}
