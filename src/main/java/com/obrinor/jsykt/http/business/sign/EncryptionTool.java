/*
 * Computes the request signature from the request's JSON text and the SDK app key.
 */
package com.obrinor.jsykt.http.business.sign;

import com.obrinor.jsykt.http.ObrinorSDKInitializer;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.utils.JsonUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名
 */
public class EncryptionTool {

    /**
     * SHA-256 (upper-case hex) of the request's JSON, taken before signMsg is set, followed by the
     * SDK's app key.
     */
    public static String getSignMsg(BaseRequest<?> request) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The app key is appended after the JSON text, so any change in how JsonUtil orders
            // fields or writes nulls changes the signature.
            byte[] hash = digest.digest((JsonUtil.toJson(request) + ObrinorSDKInitializer.DEFAULT.getAppKey())
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Each of the 32 digest bytes becomes two upper-case hex digits, giving 64
                // characters; a byte of -1 prints as FF, and a byte of 10 prints as 0A.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on every Java platform, so this branch is not
            // expected; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
