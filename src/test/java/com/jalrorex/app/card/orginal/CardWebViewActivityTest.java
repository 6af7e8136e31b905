package com.jalrorex.app.card.orginal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalrorex.app.R;
import com.jalrorex.app.ServerTest;
import com.jalrorex.data.utils.DataSpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J27: the QR button of the main screen sends a logged-out user to login; a logged-in one gets the
 * card page, whose getQRCodeBase64 call is answered with a QR image made from the card system's
 * static data. (The screens are looked up by name: they compile once their other gaps are closed.)
 */
public class CardWebViewActivityTest extends ServerTest {

    @SuppressWarnings("unchecked")
    private static Activity start(String name, Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void qrButtonShowsTheCardPageWithARideCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity main = start("com.jalrorex.app.ui.activity.MainActivity", null);

        main.findViewById(R.id.rb_qr_code).performClick();
        assertEquals("com.jalrorex.app.customBus.activity.home.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        DataSpUtils.login(context, "t", "13800138000", "n");
        main.findViewById(R.id.rb_qr_code).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CardOriginalUtil.webviewurl, page.getStringExtra("url"));

        Activity card = start(page.getComponent().getClassName(), page);
        BridgeWebView web = card.findViewById(R.id.test_bridge_webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/zhjt/h5/index.html", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        web.new NativeSide().send("{\"handlerName\":\"getQRCodeBase64\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(web).getLastEvaluatedJavascript();
        JSONObject message = new JSONObject(new JSONObject("{\"m\":" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "}").getString("m"));
        assertEquals("cb_1", message.getString("responseId"));
        JSONObject answer = new JSONObject(message.getString("responseData"));
        assertEquals("0000", answer.getString("code"));
        assertTrue(answer.getString("qrcode").startsWith("data:image/png;base64,"));
        assertEquals("3102320200000012345", server.state().list("card.qrkeys").get(0).get("card_no").getAsString());
    }
}
