// Stand-in for com.ccbsdk.api.ResponseThirdSDKListener of the China Construction Bank SDK (not
// served by any registry here): the app's answer to a call from the bank's H5 page.
package com.ccbsdk.api;

public interface ResponseThirdSDKListener {

    void onRespSDKWithHandle(String result);
}
