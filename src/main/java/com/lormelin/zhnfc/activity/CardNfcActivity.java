/*
 * Hosts a bridged WebView page and ties it to NFC transit-card work: onCreate builds the session,
 * card manager, read controller, command sender and NFC adapter, then loads the page and registers
 * the JavaScript handlers. The page calls those handlers to read or recharge a card, send a pay
 * command, and query NFC support, user info and the default flag. Results come back either through
 * a stored bridge callback (pay, recharge) or by pushing "onReadCard" to the page. While the
 * activity is resumed, foreground dispatch routes tags to onNewIntent, which stores the tag and
 * starts a read at once.
 */
package com.lormelin.zhnfc.activity;

import nfc.sdk.card.config.UrlConfig;
import nfc.sdk.card.pay.NfcCommandSender;
import nfc.sdk.card.reader.NfcCardManager;
import nfc.sdk.card.reader.NfcReadController;
import nfc.sdk.card.util.NfcAdapterProvider;
import nfc.sdk.card.util.SessionStore;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lormelin.zhnfc.R;

import org.json.JSONObject;

public class CardNfcActivity extends AppCompatActivity{

    public Handler handler = new Handler();

    public BridgeWebView webView;

    public NfcReadController readController;
    public NfcCardManager cardManager;
    public NfcCommandSender commandSender;
    public NfcAdapter nfcAdapter;

    public SessionStore session;
    public NfcAdapterProvider nfcAdapterProvider;

    /**
     * Single-slot arrays let the anonymous handlers store the latest callback; each new request
     * overwrites the previous one.
     */
    public final CallBackFunction[] alipayCallbacks = new CallBackFunction[1];
    public final CallBackFunction[] rechargeCallbacks = new CallBackFunction[1];

    public Tag tag;

    public PendingIntent pendingIntent;

    public LinearLayout backLayout;

    public TextView titleView;

    public String defaultFlag = "true";

    /**
     * 判断手机NFC功能是否开启
     *
     * @return true 开启， false 关闭
     */
    public boolean isNfcEnabled() {
        // A null adapter means the provider found no NFC hardware, so support is reported as
        // false.
        if (nfcAdapter == null) {
            return false;
        }

        if (!nfcAdapter.isEnabled()) {
            return false;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
        try {
            this.nfcAdapterProvider = NfcAdapterProvider.getInstance();
            session = new SessionStore(CardNfcActivity.this);
            try{
                // The page can ask for this value later through the "isDefault" handler; without
                // the extra it stays "true".
                if (getIntent().getExtras() != null && getIntent().getExtras().getString("isDefault") != null) {
                    defaultFlag = getIntent().getExtras().getString("isDefault");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cardManager = NfcCardManager.getInstance();
            // The card manager is a shared instance and gets the session token before the read
            // controller is built around it.
            cardManager.setToken(session.getToken());
            readController = new NfcReadController(CardNfcActivity.this, handler, nfcAdapterProvider, cardManager);
            readController.init();
            commandSender = new NfcCommandSender(handler, CardNfcActivity.this);
            nfcAdapter = nfcAdapterProvider.getNfcAdapter(CardNfcActivity.this);
            // From Android 12 (S) a mutability flag is required; FLAG_MUTABLE lets the system add
            // the tag extras to the intent it delivers.
            pendingIntent =PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            this.tag = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
            readController.setTag(this.tag);
            // initWebView must run before registerJsHandlers, which calls registerHandler on
            // webView. Any exception here is only logged, so later fields may stay null.
            initWebView();
            registerJsHandlers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerJsHandlers() {

        webView.registerHandler("alipayPay", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction callback) {
                // The command is sent off the UI thread. Completion reaches the page only when
                // onAlipayPayDone answers the callback stored below.
                new Thread(){
                    @Override
                    public void run() {
                        commandSender.send(data, handler);
                    }
                }.start();
                alipayCallbacks[0] = callback;
            }
        });

        webView.registerHandler("readTrafficCard", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callback) {
                // The callback is not kept; the read result is pushed to the page through
                // notifyCardRead instead.
                readController.readCard();
            }

        });

        webView.registerHandler("rechargeTrafficCard", new BridgeHandler() {

            @Override
            public void handler(final String data, CallBackFunction callback) {
                // The callback is stored before the recharge starts, so onRechargeResult can find
                // it when the result arrives.
                rechargeCallbacks[0] = callback;
                readController.recharge(data);
            }

        });

        webView.registerHandler("mobileIsSupportNFC", new BridgeHandler() {


            @Override
            public void handler(String data, CallBackFunction callback) {
                try{
                    // The flag is sent as the string "true" or "false", e.g.
                    // {"isSupport":"false"}, not as a JSON boolean.
                    String flag = String.valueOf(isNfcEnabled());
                    JSONObject jo = new JSONObject();
                    jo.put("isSupport", flag);
                    callback.onCallBack(jo.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });

        webView.registerHandler("getUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callback) {
                try {
                    String token = session.getToken();
                    String userId = session.getUserId();
                    // If either value is empty, the page gets an empty string. A null value makes
                    // equals throw, and the catch below also answers "".
                    if(token.equals("") || userId.equals("")) {
                        callback.onCallBack("");
                        return;
                    }
                    JSONObject jo = new JSONObject();
                    jo.put("token", token);
                    jo.put("user_id", userId);
                    callback.onCallBack(jo.toString());
                }
                catch (Exception e) {
                    callback.onCallBack("");
                }
            }
        });

        webView.registerHandler("isDefault", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callback) {
                try{
                    callback.onCallBack(defaultFlag);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }

    public void onAlipayPayDone() {
        // This answers whichever pay callback was stored last, always with "ok".
        alipayCallbacks[0].onCallBack("ok");
    }

    public void notifyCardRead(String jsonStr) {
        try{
            if (webView != null) {
                // The page's reply to "onReadCard" is ignored.
                webView.callHandler("onReadCard", jsonStr, new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {
                    }

                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onRechargeResult(JSONObject result) {
        // Nothing is sent if no recharge request has stored a callback yet.
        if (rechargeCallbacks[0] != null) {
            rechargeCallbacks[0].onCallBack(result.toString());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcAdapter = nfcAdapterProvider.getNfcAdapter(CardNfcActivity.this);
        // The pending intent is rebuilt the same way as in onCreate, and onResume uses it for
        // foreground dispatch.
        pendingIntent =PendingIntent.getActivity(this, 0,
        new Intent(this, getClass()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        this.tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        readController.setTag(this.tag);
        if (readController != null) {
            // A tag delivered by foreground dispatch starts a read right away, without waiting for
            // a page request.
            readController.readCard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dispatch is turned off while paused, so only the resumed activity claims tags.
        if(nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With null filters and tech lists, every discovered tag is sent to this activity as a new
        // intent.
        if(nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }

    @Override
    public void onDestroy() {
        if (readController != null) {
            // The controller is released before super.onDestroy tears down the activity.
            readController.release(true);
        }
        super.onDestroy();
    }

    public final void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.bridge_webView);
        // The cache is cleared on every launch, so the page is always fetched again.
        webView.clearCache(true);
        String url = session.getUrl();
        // A null or blank session URL falls back to UrlConfig.DEFAULT_URL. Either URL is passed
        // through rewrite before loading.
        if (url != null && !url.trim().equals("")) {
            webView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(url));
        } else {
            webView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(UrlConfig.DEFAULT_URL));
        }
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At history index 0 there is no earlier page, so back closes the activity;
                // otherwise it moves back one page.
                if(webView.copyBackForwardList().getCurrentIndex()==0){
                    finish();
                }else{
                    webView.goBack();
                }
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Titles starting with "http", such as a bare URL, are skipped, so the header
                // keeps its last real title.
                if(title != null && !title.startsWith("http")) {
                    titleView.setText(title);
                }
            }
        });
    }
}
