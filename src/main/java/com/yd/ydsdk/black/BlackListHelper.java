/*
 * Sends GET requests that add a device identifier to a server-side block list or remove it, and
 * reports the outcome through a BlackListOperationListener. Both methods put the given mImei and
 * this device's IMEI into the query as mid and uid, each encrypted and then passed through
 * DeviceUtil.encode, and hand the URL to HttpUtils.doGet. The reply is read the same way in both:
 * a non-empty JSON body whose code is 0 means success, while an empty body, another code or a
 * transport error means failure. getInstance hands out one shared instance.
 */
package com.yd.ydsdk.black;

import android.content.Context;
import android.text.TextUtils;

import com.yd.config.http.HttpCallbackStringListener;
import com.yd.config.http.HttpUtils;
import com.yd.config.utils.DES3Utils;
import com.yd.config.utils.DeviceUtil;
import com.yd.config.utils.DigestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackListHelper {

    private static BlackListHelper sInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BlackListHelper getInstance() {
        if (sInstance == null) {
            synchronized (BlackListHelper.class) {
                sInstance = new BlackListHelper();
            }
        }
        return sInstance;
    }

    /**
     * Addition uses DES3Utils for both identifiers and also sends time unchanged, while removal
     * uses DigestUtil.encrypt with a key and sends no time.
     */
    public void addToBlackList(final Context context, String mImei, int time, final BlackListOperationListener listener) {
        final String url = "http://api.ad-server.example:8081/yd3/user/black";
        StringBuilder stringBuilder = new StringBuilder(url);
        // If encoding throws, the exception is only printed and the request still goes out with
        // the query built so far; a failure on mid, for example, sends just the base URL.
        try {
            stringBuilder.append("?mid=").append(DeviceUtil.encode(DES3Utils.encode(mImei)));
            stringBuilder.append("&uid=").append(DeviceUtil.encode(DES3Utils.encode(DeviceUtil.getImei(context))));
            stringBuilder.append("&time=").append(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpUtils.doGet(context, stringBuilder.toString(), new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        listener.onError();
                    } else {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt yields 0 when code is absent, so a JSON object without a code
                        // field, such as {}, counts as success.
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onError();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                listener.onError();
            }
        });
    }

    public void rmFromBlackList(final Context context, String mImei, final BlackListOperationListener listener) {
        final String url = "http://api.ad-server.example:8081/yd3/user/black/remove";
        // Encoding here sits outside any try, so an exception from DigestUtil.encrypt or getImei
        // reaches the caller and no request is sent.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?mid=").append(DeviceUtil.encode(DigestUtil.encrypt(mImei, "YOUR_ENCRYPTION_KEY")));
        stringBuilder.append("&uid=").append(DeviceUtil.encode(DigestUtil.encrypt(DeviceUtil.getImei(context), "YOUR_ENCRYPTION_KEY")));
        HttpUtils.doGet(context, url + stringBuilder.toString(), new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        listener.onError();
                    } else {
                        JSONObject jsonObject = new JSONObject(response);
                        // As in addToBlackList, a missing code reads as 0 and so as success.
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onError();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                listener.onError();
            }
        });
    }
}
