/*
 * Sends one text message to WeChat through a newly created IWXAPI, into the scene that type names.
 */
package com.jalrorex.app.utils.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class WxShareUtils {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 分享给好友
     */
    public static final int TYPE_SESSION = SendMessageToWX.Req.WXSceneSession;

    /**
     * 分享到朋友圈
     */
    public static final int TYPE_TIMELINE = SendMessageToWX.Req.WXSceneTimeline;

    /**
     * @param type TYPE_SESSION 或 TYPE_TIMELINE
     */
    public static void shareToTimeLine(Context context, String title, String description, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);

        WXTextObject textObject = new WXTextObject();
        // The title is the message text itself; description travels separately as the message's
        // description.
        textObject.text = title;

        WXMediaMessage message = new WXMediaMessage(textObject);
        message.title = title;
        message.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag carries the current time, so requests sent in different milliseconds
        // are told apart.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        // type alone picks the scene, so this method also shares to a friend when given
        // TYPE_SESSION.
        req.scene = type;
        api.sendReq(req);
    }
}
