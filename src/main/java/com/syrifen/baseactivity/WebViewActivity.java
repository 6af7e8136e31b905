/*
 * Hosts a BridgeWebView page and gives it native features in two ways: bridge handlers that
 * onCreate registers by name (NFC channel, dialogs, toasts, loading indicator, window navigation,
 * trade payment), and @JavascriptInterface methods on the activity itself (pay, token handoff, QR
 * screen, closing). The first page comes from the URL_EXTRA of the launching intent, and loadUrl
 * records mHost so that relative pushWindow targets can be resolved. Lifecycle and back presses
 * reach the page through dispatchEvent. Subclasses supply startPayForResult, whose outcome comes
 * back through onActivityResult with request code 0 to a stored bridge callback. onDestroy sets
 * mDestroy, which deferred work checks, and then releases the NFC channel, dialogs and the
 * WebView.
 */
package com.syrifen.baseactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.jsbridge.BaseBridgeHandler;
import com.syrifen.jsbridge.BridgeHandler;
import com.syrifen.jsbridge.BridgeWebView;
import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;
import com.syrifen.jsbridge.nfc.NfcActivity;
import com.syrifen.jsbridge.nfc.NfcActivityHelper;
import com.syrifen.jsbridge.nfc.NfcHelper;
import com.syrifen.jsbridge.nfc.NfcHelperImpl;
import com.syrifen.pay.AlertPlugin;
import com.syrifen.pay.InfoPlugin;
import com.syrifen.pay.HttpPluginHandler;
import com.syrifen.pay.LoadingDialog;
import com.syrifen.pay.NfcBridgeHandler;
import com.syrifen.pay.PayManager;
import com.syrifen.pay.PushWindowPlugin;
import com.syrifen.pay.StatusBarHelper;
import com.syrifen.pay.StorePlugin;
import com.syrifen.qrcodesdk.LogUtil;
import com.syrifen.qrcodesdk.QrcodeActivity;
import com.syrifen.qrcodesdk.R;
import com.syrifen.qrlib.QRSdk;

import java.io.IOException;
import java.net.URI;

public abstract class WebViewActivity extends NfcActivity {
    private static final String TAG = "WebViewActivity";
    /**
     * paying and mPayTimestamp together throttle pay(); paying is refreshed from PayManager only
     * when the last accepted pay is more than 3000 ms old.
     */
    private boolean paying;
    private long mPayTimestamp;
    private Toast mToast;
    private AlertDialog mAlertDialog;
    /**
     * Loading dialog owned by pay(), closed by closeDialog either directly or through message 2 on
     * mHandler; kept separate from mProgressDialog, which the page controls through showLoading
     * and hideLoading.
     */
    private Dialog dialog;
    private View mViewProgess, mViewFail;
    protected Dialog mProgressDialog;
    /**
     * Created only when NFC_ENABLE is true, and only touched inside the matching check in
     * onCreate, so it stays null otherwise.
     */
    private NfcBridgeHandler nfcH5pluginHandler = NFC_ENABLE ? new NfcBridgeHandler() : null;
    /**
     * At most one open transmit channel, shared by the connect, close and transceive handlers and
     * ended in onDestroy; every path that opens a new one ends the old one first.
     */
    private NfcHelper.Channel mNfcChannel;
    /**
     * Only message code 2 is handled; pay() posts it with a 3000 ms delay so its loading dialog
     * closes even if no result arrives.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@SuppressWarnings("NullableProblems") Message msg) {
            try {
                switch (msg.what) {
                    case 2:
                        closeDialog();
                        break;
                    default:
                        Log.v(TAG, "unknown msg " + msg.what);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    public BridgeWebView webView;

    private boolean mDestroy = false;


    /**
     * Bridge callback of the latest tradePay call, answered from onActivityResult; a later
     * tradePay replaces it.
     */
    private CallBackFunction mPayCallback;
    private String mFrontUrl = null;
    public static final String URL_EXTRA = "url";
    public static final String RUN_BACK_EXTRA = "runcallback";
    /**
     * Static, so it is shared by every instance; it runs only from putToken and only when the
     * launching intent set RUN_BACK_EXTRA to true.
     */
    private static Runnable runCallback;
    private boolean mHasRunCallback;
    private String mUrl;
    private String mHost;
    private boolean goWebBackEnable = true;
    private final String mLoadingUrl = "file:///android_asset/loading.html";
    public static Runnable getRunCallback() {
        return runCallback;
    }

    public static void setRunCallback(Runnable runCallback) {
        WebViewActivity.runCallback = runCallback;
    }

    @JavascriptInterface
    public void backHome() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void goLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts login with this activity as the caller and then closes the web page.
                QRSdk.startActivityLogin(WebViewActivity.this, null);
                finish();
            }
        });
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which read the progress,
        // failure and WebView views from it.
        setContentView(R.layout.activity_webview_main);
        setPayResult(0);
        StatusBarHelper.setStatusBarColor3(WebViewActivity.this, Color.parseColor("#e7e7e7"));
        mDestroy = false;

        setNfcConnect(true, null);
        mViewProgess = findViewById(R.id.progress);
        mViewFail = findViewById(R.id.layout_load_fail);
        webView = (BridgeWebView) findViewById(R.id.webView);
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setDomStorageEnabled(true);
        // Appends a marker to the stock user agent, which lets pages tell they run inside this
        // container.
        webView.getSettings().setUserAgentString(ua + "; TKLC");
        Log.i(TAG, "UserAgent " + webView.getSettings().getUserAgentString());
        webView.setDefaultHandler(new BaseBridgeHandler());
        webView.setWebChromeClient(new WebChromeClient() {});

        // The same activity is exposed under two JavaScript names, so backHome, goLogin, pay,
        // putToken and showQRcode are reachable through either one.
        webView.addJavascriptInterface(this, "pipClient");
        webView.addJavascriptInterface(this, "tsmClient");

        // Whether the page finishes or fails, any page-driven progress dialog is dismissed; only
        // failure shows the failure layout, which loadUrl hides again.
        webView.setPageFinishedCallback(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                }
                if (mViewProgess.getVisibility() == View.VISIBLE)
                    mViewProgess.setVisibility(View.GONE);
            }
        });
        webView.setPageErrorCallback(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                }
                mViewFail.setVisibility(View.VISIBLE);
            }
        });


        // All handlers are registered before the URL is loaded at the end of onCreate, so the page
        // can call them from its first script.
        InfoPlugin infoPlugin = InfoPlugin.getInstance();
        HttpPluginHandler.getInstance().initClient(getApplicationContext());
        webView.registerHandler("Infoplugin", infoPlugin);
        webView.registerHandler("httpplugin", HttpPluginHandler.getInstance());
        webView.registerHandler("storeplugin", StorePlugin.getInstance());

        if (NFC_ENABLE) {
            nfcH5pluginHandler.registerMethod("getId", new MethodHandler() {

                @Override
                public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                    if (function != null) {
                        // Replies with the tag id as a hex string in a JSON result field, as read
                        // from the helper at call time.
                        function.onCallBack("{\"result\":\"" + WebViewActivity.this.mNfcActivityHelper.getTagIdHex() + "\"}");
                    }
                }
            });

            nfcH5pluginHandler.registerMethod("connect", new MethodHandler() {

                @Override
                public void handler(@SuppressWarnings("unused") String data, final CallBackFunction function) {
                    // 连接是异步的，等待连接成功再调用原始的callback
                    Runnable callback = new Runnable() {

                        @Override
                        public void run() {
                            if (mNfcChannel != null) {
                                mNfcChannel.endTransmit();
                                mNfcChannel = null;
                            }
                            // The old channel is ended just above, so repeated connect calls never
                            // leave two channels open.
                            mNfcChannel = NfcHelperImpl.getInstance(getApplicationContext()).beginTransmit();
                            if (function != null) {
                                function.onCallBack("{\"result\":true}");
                            }

                        }
                    };

                    if (mNfcActivityHelper.isNfcConnected()) {
                        callback.run();
                    } else {
                        setNfcConnect(true, callback);
                    }
                }
            });

            nfcH5pluginHandler.registerMethod("close", new MethodHandler() {

                @Override
                public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                    if (mNfcChannel != null) {
                        mNfcChannel.endTransmit();
                        mNfcChannel = null;
                    }
                    // Ends the channel, closes the tag connection and then re-arms setNfcConnect
                    // with no callback so a later tag can connect again.
                    mNfcActivityHelper.closeConnection();
                    setNfcConnect(true, null);
                    if (function != null) {
                        function.onCallBack("{\"result\":true}");
                    }
                }
            });

            nfcH5pluginHandler.registerMethod("hasFeatureNfc", new MethodHandler() {

                @Override
                public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                    boolean supported = NfcActivityHelper.isNfcSupported(getApplicationContext());
                    if (function != null) {
                        function.onCallBack("{\"result\":" + supported + "}");
                    }
                }
            });

            nfcH5pluginHandler.registerMethod("isNfcEnable", new MethodHandler() {

                @Override
                public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                    boolean enabled = NfcActivityHelper.isNfcEnabled(getApplicationContext());
                    if (function != null) {
                        function.onCallBack("{\"result\":" + enabled + "}");
                    }
                }
            });

            nfcH5pluginHandler.registerMethod("isAlipayNfcEnable", new MethodHandler() {

                @Override
                public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                    // Reports the same system NFC enabled check as isNfcEnable.
                    boolean enabled = NfcActivityHelper.isNfcEnabled(getApplicationContext());
                    if (function != null) {
                        function.onCallBack("{\"result\":" + enabled + "}");
                    }
                }
            });

            nfcH5pluginHandler.registerMethod("isConnected", new MethodHandler() {

                @Override
                public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                    boolean connected = mNfcActivityHelper.isNfcConnected();
                    if (function != null) {
                        function.onCallBack("{\"result\":" + connected + "}");
                    }
                }
            });

            nfcH5pluginHandler.registerMethod("transceive", new MethodHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    if (mNfcChannel != null) {
                        try {
                            // Expects JSON with a hex command in "cmd", falling back to "apdu"
                            // when cmd is empty; the command is turned into bytes, sent over the
                            // open channel, and the reply is returned as hex.
                            JSONObject jsonObject = JSON.parseObject(data);
                            // cmd 为空时兼容 apdu 字段
                            String cmdValue = jsonObject.getString("cmd");
                            if (TextUtils.isEmpty(cmdValue)) {
                                cmdValue = jsonObject.getString("apdu");
                            }
                            byte[] receive = null;
                            // With neither field present nothing is sent and receive stays null
                            // before being formatted into the reply.
                            if (!TextUtils.isEmpty(cmdValue)) {
                                receive = mNfcChannel.transceive(NfcHelperImpl.hexToBytes(cmdValue));
                            }
                            if (function != null) {
                                function.onCallBack("{\"result\":\""
                                        + NfcHelperImpl.bytesToHex(receive) + "\"}");
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            if (function != null) {
                                // A transport failure answers with the fixed string "0000" rather
                                // than an error, so the page must treat that value as failed.
                                function.onCallBack("{\"result\":\"0000\"}");
                            }
                        }
                    } else {
                        if (function != null) {
                            // Without an open channel, from connect, the page gets a JSON null
                            // result.
                            function.onCallBack("{\"result\":" + null + "}");
                        }
                    }
                }
            });

            webView.registerHandler("nfch5plugin", nfcH5pluginHandler);

        }

        webView.registerHandler("alert", new AlertPlugin() {
            @Override
            public void handler(String data, CallBackFunction function) {
                super.handler(data, function);
                // The AlertPlugin superclass handles the data first; the dialog is then shown
                // against this activity.
                showAlert(WebViewActivity.this);
            }
        });

        webView.registerHandler("confirm", new BaseBridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    // Reads message, title and button labels from the JSON; the OK button answers
                    // {"ok":true} and the cancel button {"cancel":true}, and the callback fires
                    // only when a button is pressed.
                    final JSONObject jsonObject = JSON.parseObject(data);
                    String msg = jsonObject.getString("message");
                    String title = jsonObject.getString("title");
                    String okBtn = jsonObject.getString("okButton");
                    String cancelBtn = jsonObject.getString("cancelButton");
                    AlertDialog dialog = new AlertDialog.Builder(WebViewActivity.this).setTitle(title).setMessage(msg).setPositiveButton(okBtn,
                            new DialogInterface.OnClickListener() {
                                @SuppressWarnings("NullableProblems")
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (function != null) {
                                        function.onCallBack("{\"ok\":true}");
                                    }
                                }
                            }).setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
                        @SuppressWarnings("NullableProblems")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (function != null) {
                                function.onCallBack("{\"cancel\":true}");
                            }
                        }
                    }).create(); // 创建AlertDialog对象
                    dialog.show();
                    // Only the most recent confirm dialog is kept, so onDestroy cancels that one.
                    mAlertDialog = dialog;
                } catch (Exception e) {
                    Log.e(TAG, "handler Exception", e);
                }

            }
        });

        webView.registerHandler("pushWindow", new PushWindowPlugin() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The PushWindowPlugin superclass parses data into url and closeCurrentWindow
                // before this code uses them.
                super.handler(data, function);
                Log.i("pushWindow", "PushWindow " + url + " " + closeCurrentWindow);
                // Any url not starting with http is treated as relative to mHost from the last
                // loadUrl; a leading slash is kept as is, otherwise one is inserted, so "page" and
                // "/page" both become mHost + "/page".
                if (!url.startsWith("http")) {
                    if(url.startsWith("/")){
                        url = mHost + url;
                    }else {
                        url = mHost + "/" + url;
                    }
                }
                // Opens the target in a new instance of the concrete subclass, answers the page,
                // and only then closes this one when closeCurrentWindow is set.
                startNewActivity(url);
                callback(true);
                if (closeCurrentWindow) {
                    finish();
                }
            }

        });

        webView.registerHandler("popWindow", new BridgeHandler() {
            @Override
            public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                finish();
            }
        });

        webView.registerHandler("showLoading", new BridgeHandler() {
            @Override
            public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                // Skipped after onDestroy so no dialog is attached to a destroyed activity.
                if (mDestroy) {
                    return;
                }
                Log.i(TAG, "showLoading @" + this);
                // The current dialog is passed in so LoadingDialog can work with the existing one;
                // the result is kept for hideLoading, onPause, the page callbacks and onDestroy.
                mProgressDialog = showSmallDialog(mProgressDialog, WebViewActivity.this, "");
                mProgressDialog.setCancelable(true);
            }
        });

        webView.registerHandler("hideLoading", new BridgeHandler() {
            @Override
            public void handler(@SuppressWarnings("unused") String data, CallBackFunction function) {
                Log.i(TAG, "hideLoading @" + this);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                    // Nulled after cancelling, so the next showLoading passes null.
                    mProgressDialog = null;
                }
            }
        });

        webView.registerHandler("tradePay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String orderUrl = jsonObject.getString("orderUrl");
                    String frontUrl = jsonObject.getString("frontUrl");
                    Log.i(TAG, "tradePay " + orderUrl + " " + frontUrl);

                    // Launches the subclass payment screen with request code 0, which
                    // onActivityResult matches; frontUrl is stored for loading after a result of
                    // 1.
                    startPayForResult(WebViewActivity.this, orderUrl, 0);
                    mPayCallback = function;
                    mFrontUrl = frontUrl;
                } catch (Exception e) {
                    Log.e(TAG, "handler Exception", e);
                }
            }
        });

        webView.registerHandler("toast", new BaseBridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String content = jsonObject.getString("content");
                    int duration = jsonObject.getIntValue("duration");
                    String type = jsonObject.getString("type");
                    // Always shown with LENGTH_LONG; a positive duration in milliseconds cancels
                    // it early through mHandler and delays the page callback until then, while
                    // zero or a missing value answers at once.
                    final Toast toast = Toast.makeText(WebViewActivity.this, content, Toast.LENGTH_LONG);
                    toast.show();

                    mToast = toast;
                    // 根据msg的参数显示不一样的style暂时没有实现
                    if (duration > 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // mDestroy is checked because the posted runnable can outlive the
                                // activity; onDestroy also removes pending callbacks, in which
                                // case the page is never answered.
                                if (toast != null && !mDestroy) {
                                    toast.cancel();
                                }
                                if (function != null) {
                                    function.onCallBack("{\"result\":true}");
                                }
                            }
                        }, duration);
                    } else {
                        if (function != null) {
                            function.onCallBack("{\"result\":true}");
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "handler Exception", e);
                }
            }


        });


        // RUN_BACK_EXTRA decides whether putToken runs the static runCallback; a missing or empty
        // URL extra leaves the WebView blank.
        mHasRunCallback = getIntent().getBooleanExtra(RUN_BACK_EXTRA, false);
        String urlStr = getIntent().getStringExtra(URL_EXTRA);
        if (!TextUtils.isEmpty(urlStr)) {
            loadUrl(urlStr);
        }
    }



    /**
     * msg is the Base64 payment payload, passed undecoded to PayManager; it is decoded here only
     * to look for "wechat_app".
     */
    @JavascriptInterface
    public void pay(String msg) {
        try {
            if (mDestroy) {
                Log.v(TAG, "Pay not run,Destroyed");
                return;
            }
            // Removing pending message 2 before showing the dialog restarts the 3000 ms auto-close
            // for each call.
            mHandler.removeMessages(2);
            dialog = LoadingDialog.showLoading(dialog, this, "");
            mHandler.sendEmptyMessageDelayed(2, 3000);
            // Example: pay accepted at t=0 sets paying. A call at t=2000 skips the refresh and is
            // rejected because 2000 <= 30000. At t=10000 paying is reloaded from PayManager and
            // the call proceeds unless the state is 1. At t=40000 it proceeds even if the state is
            // 1.
            if (SystemClock.elapsedRealtime() - mPayTimestamp > 3000) {
                paying = PayManager.getInstance().getPayState() == 1;
            }

            // 30秒内重复支付,要求等待
            if (paying && SystemClock.elapsedRealtime() - mPayTimestamp <= 30000) {
                Toast.makeText(this, "正在处理中,请不要重复点击", Toast.LENGTH_SHORT).show();
                closeDialog();
                return;
            }

            boolean hasWx = checkWeixin();
            Log.i(TAG, "pay " + msg + " " + hasWx);
            // Marked as paying before decoding, so any exception below resets paying in the catch
            // block and the next tap is not blocked.
            paying = true;
            mPayTimestamp = SystemClock.elapsedRealtime();

            String s = new String(Base64.decode(msg.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
            // A "wechat_app" payload is stopped when checkWeixin finds no app for it, clearing
            // paying so a retry is allowed.
            if (s.contains("wechat_app") && !hasWx) {
                Toast.makeText(this, "未安装微信App", Toast.LENGTH_SHORT).show();
                closeDialog();
                paying = false;
                return;
            }

            // RESULT_OK is set for the caller before payment starts, so it is set whatever the
            // payment outcome.
            this.setResult(RESULT_OK);
            PayManager.getInstance().pay(this, webView, msg);
        } catch (Exception e) {
            paying = false;
            e.printStackTrace();
            Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
            closeDialog();
        }

    }


    /**
     * Cancels the pay() dialog if shown and always drops the reference, so the next pay() passes
     * null to LoadingDialog.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = null;
    }

    @Override
    public void onNfcConnected() {
        super.onNfcConnected();
        // Tells the page that a tag connected, after the superclass has handled the connection.
        webView.dispatchEvent("h5NfcEvent");
    }

    /**
     * Returns true only when the package lookup succeeds with a non-null result; any Throwable,
     * including the not-found exception, gives false.
     */
    private boolean checkWeixin() {
        boolean hasWx = true;
        try {
            PackageInfo pInfo = getPackageManager()
                    .getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            if (pInfo == null)
                hasWx = false;
        } catch (Throwable ignore) {
            hasWx = false;
        }
        return hasWx;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page-driven progress dialog is dropped when the activity is paused, so after
        // resuming the page must call showLoading again.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }

        webView.dispatchEvent("pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.dispatchEvent("resume");
    }

    @Override
    public void onDestroy() {
        // Set first so the delayed toast runnable and showLoading see it;
        // removeCallbacksAndMessages(null) then drops every pending message and posted runnable on
        // mHandler.
        mDestroy = true;
        mHandler.removeCallbacksAndMessages(null);
        webView.dispatchEvent("destroy");
        //remember to rest NFC related
        if (mNfcChannel != null) {
            mNfcChannel.endTransmit();
            mNfcChannel = null;
        }

        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
        if (mToast != null) {
            mToast.cancel();
        }

        // The WebView is detached from its parent and cleared before destroy(), and the field is
        // nulled, so lifecycle code that reaches webView after this point finds null.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @JavascriptInterface
    public void putToken(String msg) {
        if (LogUtil.isEnable()) {
            Log.i(TAG, "putToken");
        }
        try {
            // Only strings wrapped in braces are parsed; the expected shape is data.code plus
            // data.data holding mobile, token and userId.
            if (!TextUtils.isEmpty(msg) && msg.startsWith("{") && msg.endsWith("}")) {
                JSONObject loginJson = JSON.parseObject(msg);
                JSONObject data = loginJson.getJSONObject("data");
                // A missing code makes the unboxing throw, which the outer catch logs, so nothing
                // is saved.
                int code = data.getInteger("code");
                if (code == 200) {
                    final JSONObject data1 = data.getJSONObject("data");
                    String mobile = data1.getString("mobile");
                    String token = data1.getString("token");
                    String uid = data1.getString("userId");
                    // Both the response code and QRSdk.saveLogin must return 200 before the
                    // activity reports RESULT_OK and closes.
                    int saveLoginCode = QRSdk.getInstance().saveLogin(uid, mobile, token);
                    if (saveLoginCode == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                // The static runCallback runs before finish only when this launch
                                // requested it; otherwise the activity just finishes.
                                if (mHasRunCallback && runCallback != null) {
                                    runCallback.run();
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WebViewActivity.this, "授权没有成功，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    Log.w(TAG, "code err " + code);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Exception", e);
        }

    }

    /**
     * Hides the failure layout, stores the URL and derives mHost from it, then loads the URL
     * through ServerSetting.rewrite, so pushWindow resolves against the URL as given, not the
     * rewritten one.
     */
    public void loadUrl(String url) {
        mViewFail.setVisibility(View.GONE);
        mUrl = url;
        // For a URL whose host H is followed by /app/page?x=1, path keeps everything through the
        // question mark, the first slash after H starts /app, and mHost becomes the scheme and H
        // with no trailing slash. With no slash after the host, mHost is the whole path.
        String path = url;
        int index = url.indexOf("?");
        if (index > 0) {
            path = url.substring(0, index + 1);
        }

        // URI.create throws on a malformed path, which leaves the failure view hidden and mUrl
        // already updated; a URL with no host leaves mHost unchanged.
        String host = URI.create(path).getHost();
        if (host != null) {
            index = path.indexOf("/", path.indexOf(host) + host.length());
            if (index > 0) {
                mHost = path.substring(0, index);
            } else {
                mHost = path;
            }
        }
        Log.i(TAG, "loadUrl " + url + " " + mUrl + " " + mHost);
        webView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(url));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one tradePay uses; the page callback gets true only for resultCode
        // 1.
        if (requestCode == 0) {
            Log.i(TAG, "onActivityResult resultCode=" + resultCode);
            if (mPayCallback != null) {
                mPayCallback.onCallBack("{\"result\":" + (resultCode == 1) + "}");
            }

            // After a result of 1 the frontUrl from tradePay loads in place, but only when it
            // starts with http.
            if (resultCode == 1 && !TextUtils.isEmpty(mFrontUrl) && mFrontUrl.startsWith("http")) {
                loadUrl(mFrontUrl);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The page is told about every back press, even when the press then closes the activity.
        webView.dispatchEvent("back");
        if (goWebBackEnable && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only ret 2 acts, going back one page in web history; other values do nothing.
     */
    public void setPayResult(int ret) {
        if (ret == 2) {
            if (webView.canGoBack())
                webView.goBack();
        }
    }

    protected void startNewActivity(String url) {
        // getClass() relaunches the concrete subclass, whose onCreate loads the URL extra.
        Intent intent = new Intent(this, getClass());
        intent.putExtra(WebViewActivity.URL_EXTRA, url);
        startActivity(intent);
    }

    protected Dialog showSmallDialog(Dialog dialog, Activity context, String msg) {
        return LoadingDialog.showLoading(dialog, context, msg);
    }

    @JavascriptInterface
    public void showQRcode() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the intent supplied to QRSdk when there is one, else the built-in
                    // QrcodeActivity as single top; this activity finishes even if the start
                    // throws.
                    if (QRSdk.getQrcodeIntent() == null) {
                        Intent intent = new Intent(WebViewActivity.this, QrcodeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        startActivity(QRSdk.getQrcodeIntent());
                    }

                } catch (Exception e) {
                    Log.e(TAG, "showQRcode startActivity fail", e);
                }
                finish();
            }
        });

    }

    /**
     * Subclasses launch payment for result with the given request code; onActivityResult only
     * handles code 0.
     */
    protected abstract void startPayForResult(Activity context, String url, int requestCode);

}
