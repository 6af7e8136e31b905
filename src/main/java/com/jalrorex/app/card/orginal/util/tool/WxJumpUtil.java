/*
 * Opens the released build of a WeChat mini program at its index page, identified by the mini
 * program's original ID, through the WeChat OpenSDK. Each call creates a fresh IWXAPI for the app
 * ID and sends one launch request, and the caller gets no indication of whether it was delivered.
 */
package com.jalrorex.app.card.orginal.util.tool;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxJumpUtil {
    /**
     * 通过原始ID打开微信里的小程序
     * @param  context
     * @param  id
     */
    public static void jumpByOriginalId(Context context ,String id){
        String WxAppId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; //原始ID
        req.path = "/pages/index/index";            //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        api.sendReq(req);

    }
}
