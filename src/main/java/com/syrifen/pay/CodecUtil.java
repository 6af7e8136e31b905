/*
 * Static helpers for hex encoding and decoding, a short device fingerprint, network availability
 * and the telephony device ID. getDeviceBytes joins the ANDROID_ID and the InstallationId value
 * with a dash, hashes the result with MD5 and keeps 8 bytes of the digest. readImei caches its
 * result in the static deviceId field, so later calls skip the telephony lookup.
 */
package com.syrifen.pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.syrifen.qrcodesdk.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class CodecUtil {


    /**
     * 字节数组转16进制字符串
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes){
        StringBuilder builder = new StringBuilder("");
        if(bytes != null && bytes.length > 0)
        {
            char[] chars = new char[2];
            for(int i = 0; i < bytes.length; i++)
            {
                // Each byte yields two digits, high nibble first; the unsigned shift and mask keep
                // negative bytes in range, e.g. -1 gives 'f','f', upper-cased later to "FF".
                chars[0] = Character.forDigit((bytes[i]>>>4)&0x0F,16);
                chars[1] = Character.forDigit(bytes[i]&0x0F,16);
                builder.append(chars);
            }

        }
        else return "";
        return  builder.toString().toUpperCase();
    }
    public static String encode(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /**
     * Cache shared by all readImei calls; it stays null until a usable ID has been read.
     */
    private static String deviceId;

    public static byte[] getDeviceBytes(Context context) {
        String devID = getAndroidId(context)+"-"+InstallationId.getInstallationId(context);
        if(LogUtil.isEnable())Log.i("cu","get getCombinedDevID:"+devID);

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }



        md5.update(devID.getBytes(), 0, devID.length());
        byte[] md5Bytes = md5.digest();

        byte [] ret = new byte[8];
        // Bytes 4 through 11 of the 16-byte digest form the 8-byte result.
        System.arraycopy(md5Bytes,4,ret,0,ret.length);
        if(LogUtil.isEnable())Log.i("cu","get getCombinedDevID out :"+Arrays.toString(ret));
        return ret;

    }

    public static boolean isNetworkConnected(Context context){
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null context or no active network both report false.
            if (info != null)
                return info.isAvailable();
        }
        return false;
    }

    public static String readImei(Context context) {
         // The telephony service is queried only while nothing is cached; a failed or rejected
         // lookup leaves deviceId null, so the next call tries again.
         if(TextUtils.isEmpty(deviceId) && context!=null) {
            try {
                deviceId = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if(TextUtils.isEmpty(deviceId) || deviceId.startsWith("000000000000000")){
                    deviceId = null;
                }
                Log.i("cu", "got "+deviceId);
                return deviceId;
            } catch (Exception e) {
                Log.w("Exception",e.getLocalizedMessage(), e);
                return null;
            }
        }
        return deviceId;
    }

    public static String intToHex(int n) {
        //letter 用于装载我们想要的字符
        StringBuffer letter = new StringBuffer();
        char[] b = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
                'E', 'F'};
        // Digits come out lowest first by repeated division and are then reversed. 0 gives "00"
        // and a single digit is left-padded, e.g. 10 gives "A" and then "0A". Larger values keep
        // all their digits, e.g. 300 gives "12C".
        while (n != 0) {
            letter.append(b[n % 16]);
            n /= 16;
        }
        String a = letter.reverse().toString();//把a倒过来，因为按照上面方法存的是反着的
        if("".equals(a)){
            a="00";
        }
        if (a.length() == 1) {
            a = "0" + a;
        }
        return a;
    }

    public static byte[] hexToBytes(String hexStr){
        if(hexStr == null || hexStr.equals("")) return null;
        // Upper-casing lets hexCharToByte find lowercase digits in its uppercase table.
        hexStr = hexStr.toUpperCase();
        // Two characters make one byte, and an odd trailing character is ignored, e.g. "ABC"
        // yields the single byte 0xAB.
        int hexLen = hexStr.length()/2;
        char[] hexChars = hexStr.toCharArray();
        byte[] bytes = new byte[hexLen];
        for(int i=0; i<hexLen; i++){
            int p=2*i;
            bytes[i] = (byte) (hexCharToByte(hexChars[p]) << 4 | hexCharToByte(hexChars[p+1]));
        }
        return bytes;
    }

    private static byte hexCharToByte(char c){
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 获取ANDROID_ID
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
