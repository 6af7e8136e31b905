package com.lormelin.zhnfc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.card.StandInTransitCard;
import nfc.sdk.card.config.UrlConfig;

/**
 * A card tapped on the phone opens the NFC card page; when the page asks to read the traffic card,
 * the card is read and the page is sent its number and balance (onReadCard).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInTransitCard.class)
public class CardNfcActivityTest {

    @Test
    public void pageAskingToReadGetsTheTappedCardsNumberAndBalance() throws Exception {
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), CardNfcActivity.class)
                .putExtra(NfcAdapter.EXTRA_TAG, StandInTransitCard.tag());
        CardNfcActivity activity = Robolectric.buildActivity(CardNfcActivity.class, tapped).setup().get();
        BridgeWebView webView = activity.webView;
        assertEquals(UrlConfig.DEFAULT_URL, shadowOf(webView).getLastLoadedUrl());

        // the page has loaded and calls the bridge handler "readTrafficCard"
        shadowOf(webView).getWebViewClient().onPageFinished(webView, UrlConfig.DEFAULT_URL);
        ((BridgeWebView.NativeSide) shadowOf(webView).getJavascriptInterface("JsBridgeNative"))
                .send("{\"handlerName\":\"readTrafficCard\",\"data\":\"\"}");

        long end = System.currentTimeMillis() + 10000;
        String js = "";
        while (!js.contains("onReadCard") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            js = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
        }
        assertTrue(js, js.contains("onReadCard"));
        assertTrue(js, js.contains(StandInTransitCard.CARD_NO) && js.contains("18.50"));
        assertEquals(Arrays.asList("00A40000021001", "00B0950000", "805C000204"), StandInTransitCard.COMMANDS);
    }
}
