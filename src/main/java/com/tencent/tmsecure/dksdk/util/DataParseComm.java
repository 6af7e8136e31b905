/*
 * Turns a JSON server reply into a ResponseInfo, copying the code, msg and data fields when they
 * are present and not null.
 */
package com.tencent.tmsecure.dksdk.util;

import android.text.TextUtils;

import com.tencent.tmsecure.dksdk.Bean.ResponseInfo;

import org.json.JSONObject;

public class DataParseComm {


    /**
     * 解析封装
     */
    public static ResponseInfo parseResponseInfo(String result) {
        // Null or empty input is the only case that returns null; malformed JSON still yields an
        // object, holding only the fields set before the failure.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        ResponseInfo response = new ResponseInfo();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.isNull("code")) {
                response.setStatus(jsonObject.getInt("code"));
            }
            if (!jsonObject.isNull("msg")) {
                response.setMessage(jsonObject.getString("msg"));
            }
            // Whatever is under data is stored as a string for the caller to parse further.
            if (!jsonObject.isNull("data")) {
                response.setResult(jsonObject.getString("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }


}
