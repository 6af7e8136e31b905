/*
 * Static helpers that hash the app's signing certificate, Java-serialize objects and read the
 * device ID. Each turns failure into an empty string or empty array instead of throwing.
 */
package com.obrinor.jsykt.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 应用签名证书的 SHA1（大写十六进制，冒号分隔）；取不到时为空串
     */
    public static String getSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed, even if several are present.
            Signature signature = info.signatures[0];
            // SHA1 gives 20 bytes, so the result has 20 hex pairs joined by 19 colons, such as
            // "0A:FF:...".
            byte[] hash = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // A colon goes before every pair except the first.
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e("get sha1 fail : " + e.getMessage());
            return "";
        }
    }

    /**
     * Java 序列化后的字节；null 或不可序列化时为空数组
     */
    public static byte[] objectToByte(Object object) {
        if (object == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-Serializable object throws NotSerializableException, which is an IOException,
            // and so yields the empty array.
            out.writeObject(object);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            LogUtil.e("object to byte fail : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * 设备识别码；没有 READ_PHONE_STATE 权限或系统不给时为空串
     */
    public static String getImei(Context context) {
        try {
            // Checks the permission first, so a missing grant returns empty before the telephony
            // call is reached.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Any other failure, such as a SecurityException or a missing telephony service, also
            // gives an empty string.
            return "";
        }
    }
}
