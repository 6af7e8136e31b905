package com.syrifen.qrcodesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.jalrorex.app.ServerTest;
import com.syrifen.jsbridge.nfc.NfcActivity;
import com.syrifen.jsbridge.nfc.NfcHelperImpl;
import com.syrifen.jsbridge.api.Store;
import com.syrifen.pay.Crc16;
import com.syrifen.pay.HttpPluginHandler;
import com.syrifen.pay.MetroSession;
import com.syrifen.pay.StorePlugin;
import com.syrifen.qrlib.QRSdk;
import com.syrifen.qrlib.TokenManager;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import device.card.StandInTransitCard;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The riding-code SDK end to end against the stand-in server: the rider logs in on the SDK's H5
 * page (from the stand-in), the SDK syncs its device key and the card, the server issues offline tokens for that key,
 * and QrcodeActivity shows a code the SDK assembled and signed with a token's key.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrcodeActivityTest extends ServerTest {

    private static final String PHONE = "13800000000";

    @Test
    public void riderLogsInAndSeesACodeSignedWithTheIssuedTokenKey() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("phone", PHONE);
        assertEquals(0, QrCodeSdk.startQrCode(host, bundle));

        // The SDK opens its H5 login page; the page logs in with the SMS code and hands over the token.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String loginPage = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(loginPage, loginPage.startsWith(server.url() + "/login?mobile=" + PHONE + "&"));
        assertEquals(200, status(loginPage));
        post("/h5/api/sendCode", "{\"mobile\":\"" + PHONE + "\"}");
        String login = post("/h5/api/login", "{\"mobile\":\"" + PHONE + "\",\"code\":\"" + server.state().codeFor(PHONE) + "\"}");
        page.putToken("{\"data\":" + login + "}");

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(QrcodeActivity.class.getName(), next[0].getComponent().getClassName());
        QrcodeActivity screen = Robolectric.buildActivity(QrcodeActivity.class, next[0]).setup().get();
        waitFor(() -> "已经刷新".equals(screen.tipText.getText().toString()));
        assertEquals("当前余额25.60元", screen.balanceText.getText().toString());

        // prefix 515201 | the server's token | 04, time, the phone's signature made with the token's key
        byte[] code = decode(((BitmapDrawable) screen.qrImage.getDrawable()).getBitmap());
        assertEquals("515201", hex(Arrays.copyOfRange(code, 0, 3)));
        byte[] token = Arrays.copyOfRange(code, 3, 3 + 40 + code[3 + 39]);
        assertEquals("3202000000000001", hex(Arrays.copyOfRange(token, 4, 12)));
        int end = 3 + token.length;
        assertEquals(4, code[end]);
        byte[] signed = Arrays.copyOfRange(code, 3, end + 5);
        byte[] signature = Arrays.copyOfRange(code, end + 6, end + 6 + code[end + 5]);
        X9ECParameters curve = CustomNamedCurves.getByName("secp192k1");
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(Arrays.copyOfRange(token, 40, 65)),
                new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN())));
        ASN1Sequence rs = ASN1Sequence.getInstance(signature);
        assertTrue(verifier.verifySignature(MessageDigest.getInstance("SHA-1").digest(signed),
                ASN1Integer.getInstance(rs.getObjectAt(0)).getValue(), ASN1Integer.getInstance(rs.getObjectAt(1)).getValue()));

        // a metro code for the phone's SM2 key; each one ends with its CRC in four hex digits and 55
        assertEquals("SUCCESS", QRSdk.getInstance().getSdkApi().openMetro(""));
        assertEquals(200, QRSdk.getInstance().getSdkApi().fetchQrToken(screen, 1));
        for (int i = 0, crc = 0x100; crc >= 0x100; i++) {
            assertTrue(i < 3000);
            String metro = TokenManager.getInstance().buildQrCode(screen, 0, Integer.MAX_VALUE, 1);
            crc = Crc16.calculate(Hex.decode(metro.substring(6, metro.length() - 6)));
            assertEquals(String.format("%04X55", crc), metro.substring(metro.length() - 6));
        }

        // the app's logout clears the SDK: the rider is logged out and the offline tokens are gone
        assertEquals(0, QrCodeSdk.clearData());
        assertFalse(QRSdk.getInstance().getSdkApi().isLoggedIn());
        assertEquals(0, QRSdk.getInstance().getDaoSession().getTokenTableDao().count());
    }

    /** A transit card that offers IsoDep only (no NfcA), tapped while the SDK's NFC page is open. */
    @Test
    @Config(shadows = StandInTransitCard.class)
    public void tappedIsoDepCardConnects() {
        NfcActivity.NFC_ENABLE = true;
        try {
            ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class).setup();
            page.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, StandInTransitCard.tag()));
            assertTrue(NfcHelperImpl.getInstance(RuntimeEnvironment.getApplication()).isConnected());
            page.pause().stop().destroy();
        } finally {
            NfcActivity.NFC_ENABLE = false;
        }
    }

    @Test
    public void pageGetsAnAnswerWhenItsRequestFails() {
        HttpPluginHandler.getInstance().initClient(RuntimeEnvironment.getApplication());
        String[] answer = new String[1];
        HttpPluginHandler.getInstance().handler("{\"method\":\"get\",\"url\":\"" + server.url() + "/none\"}", data -> answer[0] = data);
        assertEquals("{\"result\":false}", answer[0]);
    }

    @Test
    public void pagePutIsSentAsPut() throws Exception {
        HttpServer site = answering(HttpExchange::getRequestMethod);
        try {
            HttpPluginHandler.getInstance().initClient(RuntimeEnvironment.getApplication());
            String[] answer = new String[1];
            HttpPluginHandler.getInstance().handler("{\"method\":\"put\",\"url\":\"http://127.0.0.1:" + site.getAddress().getPort()
                    + "/card\",\"data\":\"{}\"}", data -> answer[0] = data);
            assertEquals("PUT", answer[0]);
        } finally {
            site.stop(0);
        }
    }

    /** The page puts a value under its key in the app's store and gets it back by that key. */
    @Test
    public void pageStoresAndReadsItsValueByKey() throws Exception {
        Map<String, String> saved = new HashMap<>();
        Field store = StorePlugin.class.getDeclaredField("store");
        store.setAccessible(true);
        store.set(StorePlugin.getInstance(), new Store() {
            @Override
            public String putValue(String key, String value) {
                saved.put(key, value);
                return "{\"result\":true}";
            }

            @Override
            public String get(String key) {
                return saved.get(key);
            }
        });
        try {
            String[] answer = new String[1];
            StorePlugin.getInstance().handler("{\"method\":\"put\",\"key\":\"cardNo\",\"value\":\"3202000000000001\"}", data -> answer[0] = data);
            assertEquals(Collections.singletonMap("cardNo", "3202000000000001"), saved);
            StorePlugin.getInstance().handler("{\"method\":\"get\",\"key\":\"cardNo\"}", data -> answer[0] = data);
            assertEquals("3202000000000001", answer[0]);
        } finally {
            store.set(StorePlugin.getInstance(), null);
        }
    }

    /** The bound card of a rider is in use (status 1) and the metro code is chosen without the metro function: no closing notice. */
    @Test
    public void cardInUseShowsNoClosingNotice() throws Exception {
        Map<String, Object> session = MetroSession.getInstance().getParams();
        Map<String, Object> before = new HashMap<>(session);
        session.put("mobile", PHONE);
        session.put("cardId", "3202000000000001");
        // the metro code (1) was chosen last time; the SDK keeps the choice across screens and tests
        SharedPreferences prefs = QRSdk.getContext().getSharedPreferences("qrcodelib", Context.MODE_PRIVATE);
        prefs.edit().putInt("qrType", 1).commit();
        ActivityController<QrcodeActivity> screen = Robolectric.buildActivity(QrcodeActivity.class).setup();
        try {
            waitFor(() -> screen.get().authShowing);
            assertEquals(View.GONE, screen.get().findViewById(R.id.layout_closeing).getVisibility());
        } finally {
            screen.pause().stop().destroy();
            prefs.edit().remove("qrType").commit();
            session.clear();
            session.putAll(before);
        }
    }

    private String post(String path, String json) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }

    private static byte[] decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
