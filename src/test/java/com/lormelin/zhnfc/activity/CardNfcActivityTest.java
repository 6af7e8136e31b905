/*
 * tapped() builds CardNfcActivity from an intent carrying the card's NFC tag and then calls
 * onPageFinished by hand, because the shadow WebView loads no page. The page's bridge calls are
 * simulated by sending JSON messages to the native side. The tests then read what JavaScript the
 * activity evaluated back. One test reads the card; the other shows that a recharge needs an order
 * whose Alipay result was recorded as paid.
 */
package com.lormelin.zhnfc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalrorex.app.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.card.StandInTransitCard;
import nfc.sdk.card.pay.NfcCommandSender;

/**
 * A card tapped on the phone opens the NFC card page (from the stand-in); when the page asks to read
 * the traffic card, the card is read and the page is sent its number and balance (onReadCard). A
 * recharge loads only an order Alipay answered paid.
 */
@Config(shadows = StandInTransitCard.class)
public class CardNfcActivityTest extends ServerTest {

    private static CardNfcActivity tapped() {
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), CardNfcActivity.class)
                .putExtra(NfcAdapter.EXTRA_TAG, StandInTransitCard.tag());
        CardNfcActivity activity = Robolectric.buildActivity(CardNfcActivity.class, tapped).setup().get();
        // Without this call the handlers that wait for the page to finish would never run.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, shadowOf(activity.webView).getLastLoadedUrl());
        return activity;
    }

    @Test
    public void pageAskingToReadGetsTheTappedCardsNumberAndBalance() throws Exception {
        CardNfcActivity activity = tapped();
        BridgeWebView webView = activity.webView;
        assertEquals(server.url() + "/zhnfc/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(200, status(shadowOf(webView).getLastLoadedUrl()));

        // the page has loaded and calls the bridge handler "readTrafficCard"
        ((BridgeWebView.NativeSide) shadowOf(webView).getJavascriptInterface("JsBridgeNative"))
                .send("{\"handlerName\":\"readTrafficCard\",\"data\":\"\"}");

        // Polls for up to 10 s of wall time, idling the main looper and sleeping 20 ms each round,
        // since the card read answers on a later loop; the final js is asserted, so a timeout
        // fails with the last script shown.
        long end = System.currentTimeMillis() + 10000;
        String js = "";
        while (!js.contains("onReadCard") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // String.valueOf turns a null script into "null", so contains never throws before
            // anything is evaluated.
            js = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
        }
        assertTrue(js, js.contains("onReadCard"));
        assertTrue(js, js.contains(StandInTransitCard.CARD_NO) && js.contains("18.50"));
        // The card must have received exactly these three commands, in this order.
        assertEquals(Arrays.asList("00A40000021001", "00B0950000", "805C000204"), StandInTransitCard.COMMANDS);
    }

    @Test
    public void rechargeLoadsOnlyAnOrderAlipayAnsweredPaid() throws Exception {
        BridgeWebView webView = tapped().webView;
        // nanoTime gives each run its own order number, so a paid result recorded for one order
        // cannot match another.
        String order = "out_trade_no=N" + System.nanoTime() + "&total_amount=10.00&subject=交通卡充值";
        String pay = call(webView, "alipayPay", order, "cb_1");
        // Any status other than {9000} means the order was left unpaid, so the recharge that
        // follows is refused.
        assertTrue(pay, pay.startsWith("resultStatus={") && !pay.contains("{9000}"));
        assertEquals("订单未支付", new JSONObject(call(webView, "rechargeTrafficCard", order, "cb_2")).getString("msg"));

        // Records a paid answer for this exact order string; the next recharge with it goes
        // through.
        NfcCommandSender.record(order, "resultStatus={9000};memo={};result={}");
        JSONObject loaded = new JSONObject(call(webView, "rechargeTrafficCard", order, "cb_3"));
        // 18.50 on the card plus the 10.00 order gives 28.50.
        assertEquals(loaded.toString(), "28.50", loaded.getString("balance"));
        // The balance is kept in fen, so 10.00 is 1000.
        assertEquals(StandInTransitCard.BALANCE_FEN + 1000, StandInTransitCard.balance);
    }

    /** The page calls the bridge handler with data: the answer it gets. */
    private static String call(BridgeWebView webView, String handler, String data, String callbackId) throws Exception {
        // The callbackId is what lets the wait below find the answer meant for this call among
        // evaluated scripts.
        webView.new NativeSide().send(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId).toString());
        waitFor(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains(callbackId));
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Takes the argument between the first '(' and the last ')', a quoted JSON string;
        // wrapping it as {"m":...} lets JSONObject unescape it into the message text, which is
        // parsed again to read responseData.
        return new JSONObject(new JSONObject("{\"m\":" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "}").getString("m"))
                .getString("responseData");
    }
}
