package com.jalrorex.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 校验 APK 签名：签名证书的 SHA1 是否为给定的值
 */
public class SignCheck {

    private final Context context;
    /** the expected SHA1, "8C:81:…" */
    private final String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /**
     * @return whether the app is signed with the certificate whose SHA1 was given
     */
    public boolean check() {
        String cer = getCertificateSHA1Fingerprint();
        return cer != null && realCer != null && realCer.trim().equalsIgnoreCase(cer);
    }

    /** the SHA1 of the first signing certificate as "AA:BB:…", null when there is none */
    private String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", digest[i] & 0xff));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
