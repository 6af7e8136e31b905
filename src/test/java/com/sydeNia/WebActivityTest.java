package com.sydeNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.jalrorex.app.ServerTest;
import com.jalrorex.app.henry.orginal.util.nfc.WFCUtil;
import com.sydeNia.view.BridgeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import device.card.StandInTransitCard;

/**
 * The VFC recharge page of the logged-in user (WFCUtil.goPayPage): the page asks for the card's
 * balance (its APDUs), the card is tapped, and the page gets the card's answers in its callback.
 * The page comes from the stand-in.
 */
@Config(shadows = StandInTransitCard.class)
public class WebActivityTest extends ServerTest {

    @Test
    public void tappedCardAnswersThePagesApdus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WFCUtil.initSDK("13800000000", "sk-1");
        WFCUtil.goPayPage(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, open).setup();
        WebView webView = controller.get().findViewById(R.id.web_activity_webview);
        assertEquals(server.url() + "/zhjt/vfc/index.html?openid=sk-1&phone=13800000000", shadowOf(webView).getLastLoadedUrl());
        assertEquals(200, status(shadowOf(webView).getLastLoadedUrl()));

        ((BridgeWebView.JsInterfaceHolder) shadowOf(webView).getJavascriptInterface("jsInterface")).invokeMethod("send",
                new String[]{"{\"action\":\"apdu\",\"data\":\"00A40000021001,805C000204\",\"attachBack\":\"onCard\"}"});
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, StandInTransitCard.tag()));
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onCard("));
        assertTrue(js, js.contains("\"code\":\"000000\"") && js.contains("\"data\":\"6F04840210019000,0000073A9000\""));
    }

    /** The page's own navigation stays through network broadcasts; the start page is reloaded only when the network comes back. */
    @Test
    public void networkBroadcastReloadsOnlyWhenTheNetworkComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WebActivity> controller = openPayPage();
        WebView webView = controller.get().findViewById(R.id.web_activity_webview);
        String start = shadowOf(webView).getLastLoadedUrl();
        webView.loadUrl(server.url() + "/zhjt/vfc/recharge.html");

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.url() + "/zhjt/vfc/recharge.html", shadowOf(webView).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.lay_network_error).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, controller.get().findViewById(R.id.lay_network_error).getVisibility());
        assertEquals(start, shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    /** With web history, the back key goes back a page and a volume key keeps its own function. */
    @Test
    public void onlyTheBackKeyGoesBackInTheWebHistory() {
        ActivityController<WebActivity> controller = openPayPage();
        WebView webView = controller.get().findViewById(R.id.web_activity_webview);
        shadowOf(webView).setCanGoBack(true);
        controller.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        controller.pause().stop().destroy();
    }

    /** The recharge page as WFCUtil.goPayPage opens it for the logged-in user. */
    private static ActivityController<WebActivity> openPayPage() {
        Application app = RuntimeEnvironment.getApplication();
        WFCUtil.initSDK("13800000000", "sk-1");
        WFCUtil.goPayPage(app);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}
