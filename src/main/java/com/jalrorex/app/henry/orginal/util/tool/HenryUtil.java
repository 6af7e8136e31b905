/*
 * Date helpers built on one shared yyyyMMddHHmmss format, a blank-string check, and converters
 * that turn hex text into a QR image through ZxUtil. Date arithmetic parses the string, shifts it
 * with a Calendar and formats it back.
 */
package com.jalrorex.app.henry.orginal.util.tool;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okio.ByteString;

public class HenryUtil {
    /**
     * Every method here uses this format; a string it cannot parse raises ParseException.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    //    判断日期先后
    public static boolean compareDate(String today, String tworeduce) throws ParseException {
        Date date1 = sdf.parse(today);
        Date date2 = sdf.parse(tworeduce);
        // The comparison is strict, so equal timestamps give false.
        return date1.after(date2);
    }

    public static Bitmap getBitmap(String jiedu) throws Exception {
        // Hex is decoded to bytes, and ISO-8859-1 maps each byte to one char, so the encoder,
        // which is also set to ISO-8859-1, receives the same bytes. For example, "41ff" gives 'A'
        // and 'ÿ'.
        ByteString byteString = ByteString.decodeHex(jiedu);
        byte[] decodeHex = byteString.toByteArray();
        return ZxUtil.Create2DCode(new String(decodeHex, Charset.forName("iso8859-1")));
    }

    public static String getQrcode(String jiedu) throws Exception {
        ByteString byteString = ByteString.decodeHex(jiedu);
        byte[] decodeHex = byteString.toByteArray();
        // The decoding is the same, but the result is a base64 PNG with a data URI prefix.
        return "data:image/png;base64," + ZxUtil.bitmapToBase64(ZxUtil.Create2DCode(new String(decodeHex, Charset.forName("iso8859-1"))));
    }

    public static String getToday() {
        Date date = new Date();
        return sdf.format(date);
    }

    public static boolean isNotNull(String toString) {
        // Null, empty and whitespace-only strings all count as absent, which matches the "" that
        // FileUtil returns for a missing file.
        return toString != null && !toString.trim().equals("");
    }

    //     获取过期前两天
    public static String reduceDayTwo(String today) throws ParseException {
        Date todaydate = sdf.parse(today);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todaydate);

        // Moves back two calendar days and keeps the time of day.
        calendar.add(Calendar.DATE, -2);
        System.out.println("两天前：" + sdf.format(calendar.getTime()));
        return sdf.format(calendar.getTime());
    }

    //获取三十天后
    public static String reduceDaythirty() throws ParseException {
        Date todaydate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todaydate);

        // The offset counts from the current time, not from any argument.
        calendar.add(Calendar.DATE, 30);
        System.out.println("三十天后：" + sdf.format(calendar.getTime()));
        return sdf.format(calendar.getTime());
    }
}
