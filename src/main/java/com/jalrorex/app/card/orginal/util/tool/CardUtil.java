/*
 * Helpers for blank-string checks, turning hex-encoded data into QR images, and date arithmetic on
 * yyyyMMddHHmmss strings. All the date methods share one static SimpleDateFormat, so stored expiry
 * times and the comparisons made on them use the same pattern and default time zone.
 */
package com.jalrorex.app.card.orginal.util.tool;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okio.ByteString;

public class CardUtil {
    /**
     * Strings passed to the parsing helpers must match this pattern exactly, or sdf.parse throws
     * ParseException.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    public static boolean isNotNull(String value) {
        // Whitespace-only text counts as empty, so "  " returns false, just as null does.
        if(value==null || value.trim().equals("")){
            return false;
        }else{return true;}
    }

    public static Bitmap getBitmap(String strs)throws  Exception{
        // The hex text is decoded to raw bytes, and each byte becomes one char through ISO-8859-1.
        // ZxUtil encodes the QR code with the same charset, so the code carries exactly these
        // bytes. An odd length or a non-hex character makes decodeHex throw.
        byte[] bytes =  ByteString.decodeHex(strs).toByteArray();
        String str = new String(bytes, Charset.forName("iso8859-1"));
        return ZxUtil.Create2DCode(str);
    }


    public static String getQrcode(String strs)throws  Exception{
        byte[] bytes =  ByteString.decodeHex(strs).toByteArray();
        String str = new String(bytes, Charset.forName("iso8859-1"));
        Bitmap bitmap = ZxUtil.Create2DCode(str);
        // bitmapToBase64 strips line breaks, so the data URI comes out as a single line.
        return  "data:image/png;base64,"+ZxUtil.bitmapToBase64(bitmap);
    }


    /**
     * 获取当前时间
     * @return
     */
    public static String getToday(){
        return sdf.format(new Date());
    }

    /**
     * 减两天
     * @param start
     * @return
     * @throws ParseException
     */
    public static String reduceDayTwo(String start) throws ParseException {
        Date tempStart = sdf.parse(start);
        Calendar c = Calendar.getInstance();
        c.setTime(tempStart);
        // Calendar arithmetic handles month and year boundaries. For example, two days before the
        // 1st of a month lands near the end of the previous month.
        c.add(Calendar.DAY_OF_MONTH, -2);
        String reduceDayTwo = sdf.format(c.getTime());
        return reduceDayTwo;
    }

    public static String reduceDaythirty() throws ParseException {
        Date date = new Date();
        Calendar calendar   =   Calendar.getInstance();
        calendar.setTime(date);
        // Returns the moment thirty days after now.
        calendar.add(Calendar.DAY_OF_MONTH,30);
        String plusdays = sdf.format(calendar.getTime());
        return plusdays;
    }


    /**
     * 比较日期
     * @param start 当前日期
     * @param end   比较日期
     * @return
     * @throws ParseException
     */
    public static boolean compareDate(String start ,String end) throws ParseException {
        Date tempStart = sdf.parse(start);
        Date tempEnd = sdf.parse(end);
        // The comparison is strict, so equal instants return false.
        return tempStart.after(tempEnd);
    }
}
