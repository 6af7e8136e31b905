// Stand-in for com.ccbsdk.api.SDKInitListener of the China Construction Bank SDK (not served by
// any registry here): what the app hears from the SDK.
package com.ccbsdk.api;

import java.util.Map;

public interface SDKInitListener {

    void onSuccess(String msg);

    void onFailed(String msg);

    void onReceiveH5Result(String result);

    void invokeOtherSDKWithHandle(String obj, String arg, ResponseThirdSDKListener listener);

    void invokeOtherSDKWithHandle(String obj, String arg1, String arg2, Map params);
}
