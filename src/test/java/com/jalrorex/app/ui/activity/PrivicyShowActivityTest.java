/*
 * Checks the JS bridge of PrivicyShowActivity under Robolectric. The activity is started with the
 * privacy URL, and the test confirms the web view loaded the address that ServerSetting.rewrite
 * makes of it. It then plays the page's part: it finishes the load and sends a JSON message
 * through the native object registered as JsBridgeNative. Once the main looper drains, the last
 * script evaluated in the web view must carry the callback id cb_1 and the submitFromWeb handler's
 * reply text.
 */
package com.jalrorex.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalrorex.app.R;
import com.jalrorex.data.http.ServerSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The agreement page's JS bridge: a call from the page reaches its handler and the answer goes back. */
@RunWith(RobolectricTestRunner.class)
public class PrivicyShowActivityTest {

    @Test
    public void pageCallIsAnsweredByItsHandler() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivicyShowActivity.class)
                .putExtra("url", PrivicyShowActivity.privacy_url);
        PrivicyShowActivity activity = Robolectric.buildActivity(PrivicyShowActivity.class, intent).setup().get();
        BridgeWebView web = activity.findViewById(R.id.test_bridge_webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(ServerSetting.rewrite(PrivicyShowActivity.privacy_url), shadow.getLastLoadedUrl());

        // Robolectric's web view loads no real page, so the client's page-finished step is called
        // by hand before the page sends anything.
        shadow.getWebViewClient().onPageFinished(web, PrivicyShowActivity.privacy_url);
        BridgeWebView.NativeSide page = (BridgeWebView.NativeSide) shadow.getJavascriptInterface("JsBridgeNative");
        page.send("{\"handlerName\":\"submitFromWeb\",\"data\":\"hi\",\"callbackId\":\"cb_1\"}");
        // Drains queued main-thread work, so any answer posted there has been evaluated before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadow.getLastEvaluatedJavascript();
        // The answer itself is the failure message, so a failing run shows what came back.
        assertTrue(answer, answer.contains("cb_1") && answer.contains("指定Handler收到Web发来的数据"));
    }
}
