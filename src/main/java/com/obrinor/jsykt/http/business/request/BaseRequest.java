/*
 * Envelope for each business call: it wraps the payload with the app id, the stored login token
 * and device details, plus a signature set afterwards. Build it, pass it to
 * EncryptionTool.getSignMsg while signMsg is still null, then store the result with setSignMsg.
 */
package com.obrinor.jsykt.http.business.request;

import android.content.Context;

import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.http.business.entity.DeviceInfo;
import com.obrinor.jsykt.utils.MemberPref;

/**
 * 请求体：业务参数及应用、登录令牌、设备信息和签名
 */
public class BaseRequest<P> {

    private String appId;
    private String token;
    private DeviceInfo deviceInfo;
    private P data;
    /**
     * Null until setSignMsg is called, and it must still be null when the signature is computed.
     */
    private String signMsg;

    public BaseRequest(Context context, P data) {
        this.appId = Constant.CURRENT_APPID;
        // The token is read once here, so a login that happens after construction does not reach
        // this request.
        this.token = MemberPref.getInstance(context).getToken();
        this.deviceInfo = new DeviceInfo().getDeviceInfo(context);
        this.data = data;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public P getData() {
        return data;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }
}
