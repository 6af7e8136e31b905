/*
 * Encrypts request parameters value by value and returns a new map with the same keys. The map
 * passed in is left unchanged.
 */
package com.jalrorex.data.encrypt;

import android.util.Base64;

import com.jalrorex.data.DataConstant;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口参数加密：每个参数值用 AES/CBC（AES.paddingContent 补齐，向量 DataConstant.IV，
 * 密钥 DataConstant.KEY）加密后 Base64 编码，参数名不变。
 */
public class AES7PaddingUtil {

    public static Map<String, String> toAES7Padding(Map<String, String> params) {
        // The result is a fresh HashMap, so the input map is untouched and entry order is not
        // kept.
        Map<String, String> paramsMap = new HashMap<>();
        // One AES instance is created per call and reused for every entry.
        AES aes = new AES();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // A null value skips encryption and is stored as null under its key.
            if (value != null) {
                // The value is encoded as UTF-8, while the key's bytes use the platform default
                // charset.
                byte[] encrypted = aes.encrypt(value.getBytes(StandardCharsets.UTF_8), DataConstant.KEY.getBytes());
                // NO_WRAP keeps the Base64 text on a single line with no trailing newline.
                value = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            }
            paramsMap.put(entry.getKey(), value);
        }
        return paramsMap;
    }
}
