package com.jalrorex.app.card.orginal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The QR button of the main screen sends a logged-out user to login; a logged-in one gets the
 * card page, whose getQRCodeBase64 call is answered with a QR image made from the card system's
 * static data, also after the button has refreshed the card token. (The screens are looked up by name: they compile once their other gaps are closed.)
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
        JSONObject answer = rideCode(main, "getQRCodeBase64");
        assertEquals("0000", answer.getString("code"));
        assertTrue(answer.getString("qrcode").startsWith("data:image/png;base64,"));
        assertEquals("3102320200000012345", server.state().list("card.qrkeys").get(0).get("card_no").getAsString());

        // within three days of its end the QR button refreshes the card token (once the rider has
        // had bus and metro codes); the next ride code is issued for the new one
        JSONObject metro = rideCode(main, "getMetroQRCode");
        assertEquals("0000", metro.getString("code"));
        assertTrue(metro.getString("qrcode").startsWith("data:image/png;base64,"));
        CardOriginalUtil util = new CardOriginalUtil(context);
        JSONObject token = new JSONObject(util.getToken());
        token.put("expireDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 86400000L)));
        util.saveHttpToken(token.toString());
        answer = rideCode(main, "getQRCodeBase64");
        assertEquals(answer.toString(), "0000", answer.getString("code"));
        assertNotEquals(token.getString("token"), new JSONObject(util.getToken()).getString("token"));
        assertEquals(3, server.state().list("card.qrkeys").size());
    }

    /** Taps the QR button, opens the card page it starts and asks the page's bridge for a ride code (handler): the answer. */
    private JSONObject rideCode(Activity main, String handler) throws Exception {
        main.findViewById(R.id.rb_qr_code).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CardOriginalUtil.webviewurl, page.getStringExtra("url"));

        Activity card = start(page.getComponent().getClassName(), page);
        BridgeWebView web = card.findViewById(R.id.test_bridge_webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/zhjt/h5/index.html", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        web.new NativeSide().send("{\"handlerName\":\"" + handler + "\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(web).getLastEvaluatedJavascript();
        JSONObject message = new JSONObject(new JSONObject("{\"m\":" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "}").getString("m"));
        assertEquals("cb_1", message.getString("responseId"));
        return new JSONObject(message.getString("responseData"));
    }
}
