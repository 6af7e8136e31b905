/*
 * Maps the two share types onto WxShareUtils' timeline and session constants and forwards each
 * share call there.
 */
package common.core.app.utils;

import android.content.Context;

import com.jalrorex.app.utils.wx.WxShareUtils;

/**
 * 微信分享：TYPE_FIRST 分享到朋友圈，TYPE_SECOND 分享给好友。
 */
public class ShareUtils {

    public static final int TYPE_FIRST = WxShareUtils.TYPE_TIMELINE;

    public static final int TYPE_SECOND = WxShareUtils.TYPE_SESSION;

    public static void share(Context context, String title, String description, int type) {
        // The type is passed on unchanged, so it picks the target even though this method is named
        // for the timeline.
        WxShareUtils.shareToTimeLine(context, title, description, type);
    }
}
