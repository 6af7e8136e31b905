/*
 * Hosts a JsBridge WebView that shows the card pages and exposes native actions to page script
 * under named handlers: payment and signing, token fields, QR codes, screen brightness, barcode
 * scanning and CMBUtil calls. onCreate builds CardOriginalUtil, WxPayUtil and CMBUtil before
 * initViews registers the handlers, because the handlers read those fields when the page calls
 * them. Long work runs on plain threads. Results that arrive later come back through the Handler
 * (Alipay) or the activity-result launcher (scan), which answer a CallBackFunction stored in a
 * one-element array field. The back button walks WebView history and falls back to MainActivity
 * once no earlier page is left.
 */
package com.jalrorex.app.card.orginal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.jalrorex.app.R;
import com.jalrorex.app.card.CardTool;
import com.jalrorex.app.card.orginal.util.pay.CMBUtil;
import com.jalrorex.app.card.orginal.util.pay.WxPayUtil;
import com.jalrorex.app.card.orginal.util.tool.ScanQrcodeCaptureActivity;
import com.jalrorex.app.ui.activity.MainActivity;
import com.jalrorex.data.http.ServerSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class CardWebViewActivity extends AppCompatActivity {
    private static final String TAG = "CardWebViewActivity";
    TextView titleTextView;
    private BridgeWebView mBridgeWebView;
    String url = "";
    /**
     * Holds the callback of the most recent alipayPay call so the Handler can answer the page
     * later; the array lets the anonymous handler classes replace it.
     */
    final CallBackFunction[] alipayCallback = new CallBackFunction[1];
    /**
     * The no-argument Handler constructor binds to the looper of the thread building the activity,
     * the main thread, so the message sent by alipayPay from its worker thread is answered on the
     * UI thread; any other message code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (6668 == msg.what) {
                alipayCallback[0].onCallBack("ok");
            }
        }
    };
    private CardOriginalUtil cardOriginalUtil;
    private WxPayUtil wxPayUtil;

    /**
     * Holds the getRedeemCode callback until the scan result arrives.
     */
    private CallBackFunction[] scanQrcodeInfo = new CallBackFunction[1];
    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires; a cancelled scan returns null contents, and the page
     * then gets "".
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result.getContents() == null) {
                    scanQrcodeInfo[0].onCallBack("");
                } else {
                    scanQrcodeInfo[0].onCallBack(result.getContents());
                }
            });

    /**
     * 初始化控件
     */
    private void initViews() {
        // findViewById only works here because onCreate calls setContentView before initViews.
        mBridgeWebView = (BridgeWebView) findViewById(R.id.test_bridge_webView);

        // The true argument also clears disk files, so every instance fetches its pages afresh.
        mBridgeWebView.clearCache(true);
        // Answers bridge calls that name no registered handler with a fixed reply.
        mBridgeWebView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }

        });

        mBridgeWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTextView.setText(title);
                // Any page whose title is not 乘车码 resets the brightness, so the brightness raised
                // by setBright lasts only while that page is shown.
                if (!title.equals("乘车码")) {
                    //返回时取消之前的App亮度
                    cardOriginalUtil.setBrightnessAndroid("-1");
                }
            }
        });

        // The payment runs on a new thread, and the page is answered "ok" only when the Handler
        // receives code 6668, not when this method returns.
        mBridgeWebView.registerHandler("alipayPay", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                new Thread(){
                    @Override
                    public void run(){
                        cardOriginalUtil.alipayPay(data,handler);

                    };
                }.start();
                alipayCallback[0] = function;
            }
        });

        mBridgeWebView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
            }

        });

        // Opens the requested URL in a new instance of this activity instead of navigating in
        // place. URLs rejected by isTrustedUrl get no callback at all. The post moves
        // startActivity onto the UI thread.
        mBridgeWebView.registerHandler("loadUrl", new BridgeHandler() {

            @Override
            public void handler(final String url, final CallBackFunction function) {
                if (!isTrustedUrl(url)) {
                    return;
                }
                try {
                    mBridgeWebView.post(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent(CardWebViewActivity.this, CardWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    });
                } catch (Exception e) {
                }
            }

        });


        // Reads the stored token as JSON, sets realname_leve to the page's value and saves it
        // back; the page gets "" whether this succeeds or the stored token fails to parse.
        mBridgeWebView.registerHandler("updateRealName", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String utToken = cardOriginalUtil.getToken();
                try {
                    JSONObject utTokenObject = new JSONObject(utToken);
                    utTokenObject.put("realname_leve", data);
                    cardOriginalUtil.saveHttpToken(utTokenObject.toString());
                    function.onCallBack("");
                } catch (JSONException e) {
                    function.onCallBack("");
                }
            }

        });


        // Same read-modify-save on the token as updateRealName, for the card_no field.
        mBridgeWebView.registerHandler("setCardNo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String utToken = cardOriginalUtil.getToken();
                try {
                    JSONObject utTokenObject = new JSONObject(utToken);
                    utTokenObject.put("card_no", data);
                    cardOriginalUtil.saveHttpToken(utTokenObject.toString());
                    function.onCallBack("");
                } catch (JSONException e) {
                    function.onCallBack("");
                }
            }

        });

        // getString throws JSONException when card_no is absent, so a missing key and an empty
        // value both give the page "".
        mBridgeWebView.registerHandler("getCardNo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String utToken = cardOriginalUtil.getToken();
                try {
                    JSONObject utTokenObject = new JSONObject(utToken);
                    if (utTokenObject.getString("card_no") != null && !utTokenObject.getString("card_no").equals("")) {
                        function.onCallBack(utTokenObject.getString("card_no"));
                    } else {
                        function.onCallBack("");
                    }
                } catch (JSONException e) {
                    function.onCallBack("");
                }
            }

        });

        // Hands the whole stored token string to the page, or "" when there is none.
        mBridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    String http_token = cardOriginalUtil.getToken();
                    if (http_token != null && !http_token.equals("")) {
                        function.onCallBack(http_token);
                    } else {
                        function.onCallBack("");
                    }
                } catch (Exception e) {
                    function.onCallBack("");
                }

            }

        });

        // Logs out through CardTool and returns to MainActivity; the page is never answered.
        mBridgeWebView.registerHandler("errorAction", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                CardTool.logout(CardWebViewActivity.this);
                Intent intent = new Intent(CardWebViewActivity.this, MainActivity.class);
                startActivity(intent);
                //返回时取消之前的App亮度
                cardOriginalUtil.setBrightnessAndroid("-1");

            }

        });

        // Passes the page's data straight to CardOriginalUtil and returns its string unchanged.
        mBridgeWebView.registerHandler("getQRCodeBase64", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String userinfo = cardOriginalUtil.getQRBUS(data);
                function.onCallBack(userinfo);
            }

        });
        // Same pass-through as getQRCodeBase64, using getQRMetro.
        mBridgeWebView.registerHandler("getMetroQRCode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String userinfo = cardOriginalUtil.getQRMetro(data);
                function.onCallBack(userinfo);
            }

        });
        //快捷支付-签约
        mBridgeWebView.registerHandler("aliQuickPaySign", new BridgeHandler() {

            // The page is answered "" at once, before the signing thread finishes; JSON parsing
            // also happens on that thread, so bad input fails there.
            @Override
            public void handler(String data, CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run(){
                        cardOriginalUtil.quickPaySign(JSON.parseObject(data));
                    };
                }.start();
                function.onCallBack("");
            }

        });
        //微信支付签约
        mBridgeWebView.registerHandler("wechatSign", new BridgeHandler() {

            // Same pattern as aliQuickPaySign, passing the shared WxPayUtil instance.
            @Override
            public void handler(String data, CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run(){
                        cardOriginalUtil.wechatSign(JSON.parseObject(data), wxPayUtil);
                    };
                }.start();
                function.onCallBack("");
            }

        });

        // Ignores the data and always sets the fixed value "240".
        mBridgeWebView.registerHandler("setBright", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                cardOriginalUtil.setBrightnessAndroid("240");
                function.onCallBack("");
            }

        });

        mBridgeWebView.registerHandler("getRedeemCode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback must be stored before launch, because the launcher's result lambda
                // reads scanQrcodeInfo[0].
                scanQrcodeInfo[0] = function;
                ScanOptions scanOptions = new ScanOptions();
                scanOptions.setCaptureActivity(ScanQrcodeCaptureActivity.class);
                barcodeLauncher.launch(scanOptions);
            }

        });

        // Failures are only printed; the page always gets "".
        mBridgeWebView.registerHandler("CMBSign", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    cmbUtil.CMBSign(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                function.onCallBack("");
            }

        });

        // Always answers "ok", even when CMBPay throws.
        mBridgeWebView.registerHandler("CMBPay", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    cmbUtil.CMBPay(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                function.onCallBack("ok");
            }

        });
        // Replies "1" or "0"; if the check throws, no reply is sent.
        mBridgeWebView.registerHandler("isCMBAppInstalled", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (cmbUtil.getIsCMBAppInstalled()) {
                        function.onCallBack("1");
                    }else{
                        function.onCallBack("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Leaves for MainActivity and resets brightness, the same exit path as errorAction without
        // the logout.
        findViewById(R.id.share_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardWebViewActivity.this, MainActivity.class);
                startActivity(intent);
                //返回时取消之前的App亮度
                cardOriginalUtil.setBrightnessAndroid("-1");
            }
        });

        // Current index 0 means this WebView has no earlier page, so the button leaves for
        // MainActivity; otherwise it steps back one page in the WebView.
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mBridgeWebView.getOriginalUrl();
                WebBackForwardList mWebBackForwardList = mBridgeWebView.copyBackForwardList();
                if (mWebBackForwardList.getCurrentIndex() == 0){
                    Intent intent = new Intent(CardWebViewActivity.this, MainActivity.class);
                    startActivity(intent);
                    //返回时取消之前的App亮度
                    cardOriginalUtil.setBrightnessAndroid("-1");
                } else {
                    mBridgeWebView.goBack();
                }
            }
        });

        // The title view is assigned after the WebChromeClient that writes to it is registered;
        // this works because no page loads until onCreate calls loadUrl after initViews.
        titleTextView = (TextView) findViewById(R.id.title_textview);
        titleTextView.setText(mBridgeWebView.getTitle());

        // Goes to MainActivity without resetting brightness.
        findViewById(R.id.to_web_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardWebViewActivity.this, MainActivity.class);
                startActivity(intent);

            }
        });

        findViewById(R.id.to_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject para = new JSONObject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the layout must be set before initViews, and the three helpers must exist
        // before any handler can run.
        setContentView(R.layout.activity_card_webview);
        cardOriginalUtil = new CardOriginalUtil(CardWebViewActivity.this);
        wxPayUtil = WxPayUtil.getInstance(this);
        cmbUtil = new CMBUtil(this);
        try {
            initViews();
            // With no extras getExtras returns null, and the exception sends control to the catch,
            // which loads CardOriginalUtil.webviewurl; an exception inside initViews takes the
            // same fallback.
            url = this.getIntent().getExtras().getString("url");
            mBridgeWebView.loadUrl(ServerSetting.rewrite(url));
        } catch (Exception e) {
            mBridgeWebView.loadUrl(ServerSetting.rewrite(CardOriginalUtil.webviewurl));
        }
    }

    /**
     * Assigned in onCreate and released in onDestroy.
     */
    private CMBUtil cmbUtil;

    private static boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(ServerSetting.rewrite(url));
        Uri base = Uri.parse(ServerSetting.rewrite(CardOriginalUtil.webviewurl));
        String scheme = target.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost());
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases CMBUtil before super.onDestroy; a failure is printed so the destroy chain
            // still completes.
            cmbUtil.destroyCMBUtil();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
