/*
 * Time helpers for order times. isUnder30Min builds a minute-precision timestamp from the date
 * part of dateTime plus an HHmm expiry, then subtracts the current time. It returns true when that
 * difference is at most 30 minutes, which includes an expiry already passed, and it returns false
 * on any parse or substring failure. substring turns a three- or four-digit HHmm into HH:mm text.
 */
package com.jalrorex.app.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 是否相隔30分钟
     *
     * @param dateTime YYYY-mm-dd HH:mm:ss
     * @param expired  HHmm
     * @return true为不超过(未过期)  flase为超过了(过期了)
     */
    public static boolean isUnder30Min(String dateTime, String expired) {
        //到付款【去支付】按钮时
        //时间差是 小于等于30分钟时，未过期，可以跳【支付方式弹窗界面】
        //时间差是 大于30分钟时，已过期，提示界面
        String expiredTime = null;
        // A three-digit expiry is zero-padded, so "930" becomes "0930", and any other length is
        // used as given.
        if (!TextUtils.isEmpty(expired) && expired.length() == 3) {
            expiredTime = "0" + expired;
        } else {
            expiredTime = expired;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        String newDateTime = df.format(new Date());
        try {
            //新生成订单的时间 减去 系统最新的时间
            String strTime = dateTime.substring(0, 4) + dateTime.substring(5,
                    7) + dateTime.substring(8, 10) + expiredTime;
            // Characters 0-3, 5-6 and 8-9 are taken, so dateTime needs separators at index 4 and
            // 7, and the time portion of dateTime is dropped.
            Date dt1 = df.parse(strTime);
            Date dt2 = df.parse(newDateTime);
            // Both values are formatted at minute precision, so the difference divides exactly
            // into minutes. For example, an expiry of 1430 checked at 14:05 gives 25, which
            // returns true.
            long dtime = Long.valueOf(dt1.getTime() - dt2.getTime()) / (60 * 1000);
            long times = (long) 30;
            if (times >= dtime) {
                // 30分钟 >= 时间差
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static String substring(String time) {
        try {
            if (time.length() == 4) {
                // For example, "0930" gives "09:30".
                return time.substring(0, 2) + ":" + time.substring(2, 4);
            } else {
                // Any other length uses the first three characters, so "930" gives "09:30". A
                // shorter or null input throws, and the catch then returns it unchanged.
                return "0" + time.substring(0, 1) + ":"
                        + time.substring(1, 3);

            }
        } catch (Exception e) {

        }
        return time;
    }
}
