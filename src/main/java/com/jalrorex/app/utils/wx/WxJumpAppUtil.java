/*
 * Opens a WeChat mini program by its original ID, leaving all of the work to
 * WxJumpUtil.jumpByOriginalId.
 */
package com.jalrorex.app.utils.wx;

import android.content.Context;

import com.jalrorex.app.card.orginal.util.tool.WxJumpUtil;

/**
 * 打开微信小程序
 */
public class WxJumpAppUtil {

    /**
     * @param appLetId 小程序原始ID
     */
    public static void jumpWxApp(Context context, String appLetId) {
        WxJumpUtil.jumpByOriginalId(context, appLetId);
    }
}
