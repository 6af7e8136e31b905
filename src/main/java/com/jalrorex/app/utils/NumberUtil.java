/*
 * Number helpers for text checks and money display. isHasNumeric scans for any digit. roundMoney
 * rounds to a whole number and then snaps the last digit down to 0 or 5. totalMoney rounds half-up
 * to two decimals and formats the result with exactly two places.
 */
package com.jalrorex.app.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtil {
    /**
     * 是否含有数字
     */
    public static boolean isHasNumeric(String s) {
        // Returns false for an empty string.
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 四舍五入金额
     */
    public static String roundMoney (double price) {
        // DecimalFormat rounds HALF_EVEN by default, so 2.5 formats as "2" and 3.5 as "4".
        DecimalFormat df = new DecimalFormat("0");//格式化小数，不足的补0
        String filesize = df.format(price);//返回的是String类型的
        filesize = filesize.toString().trim();
        String lastStr = filesize.substring(filesize.length() - 1);
        int lastNum = Integer.valueOf(lastStr);
        if (lastNum >= 0 && lastNum <= 4) {
            lastStr = "0";
        } else if (lastNum >= 5 && lastNum <= 9) {
            lastStr = "5";
        }
        // For example, 127.6 formats as "128", its last digit 8 becomes 5, and the result is
        // "125", while 123 gives "120".
        filesize = filesize.substring(0, filesize.length() - 1) + lastStr;
        return filesize;
    }

    /**
     * 处理总金额
     *
     * @param price 总金额
     */
    public static String totalMoney(double price) {
        //精度4舍5入
        BigDecimal big = new BigDecimal(price);
        // For example, 3.14159 becomes 3.14, and the format pads 12.5 to "12.50".
        price = big.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        //格式化小数 0.00
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(price);
    }
}
