package com.jalrorex.app.card.orginal.util.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The bus-card entry (HomeTypeAdapter row 3 calls WxJumpUtil.jumpByOriginalId) hands a
 * launch-mini-program request to the WeChat SDK's IWXAPI. There is no WeChat app here, so the
 * request is only recorded where the SDK would pass it on to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WxJumpUtilTest.ShadowWxApi.class)
public class WxJumpUtilTest {

    static BaseReq sent;

    @Test
    public void busCardOpensTheMiniProgramByItsOriginalId() {
        WxJumpUtil.jumpByOriginalId(RuntimeEnvironment.getApplication(), "gh_000000000000");

        assertTrue(sent instanceof WXLaunchMiniProgram.Req);
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent;
        assertEquals("gh_000000000000", req.userName);
        assertEquals("/pages/index/index", req.path);
        assertEquals(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE, req.miniprogramType);
        assertTrue(req.checkArgs());
    }

    /** The SDK's IWXAPI (made by WXAPIFactory) at the point where it hands a request to WeChat. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
    public static class ShadowWxApi {
        @Implementation
        protected boolean sendReq(BaseReq req) {
            sent = req;
            return false;
        }
    }
}
