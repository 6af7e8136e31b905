/*
 * Hosts a web page inside a bridged WebView and relays NFC card reads and writes between the card
 * and the page's script. onCreate builds the start URL from the login tool's phone and session
 * key, wires the views, registers a connectivity receiver and loads the page. Tags delivered by
 * foreground dispatch reach onNewIntent, which stores them in ApduUtil's static fields, runs the
 * APDU list picked by CardState.operationType and passes the result string to jsMethods.backApdu.
 * Both jsMethods and bridgeWebView get the same handler, which changes the title or shows and
 * hides the back button. onResume enables foreground dispatch and onPause disables it.
 */
package com.sydeNia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydeNia.Vfuchong.CallBackTool;
import com.sydeNia.Vfuchong.JavaSctiptMethods;
import com.sydeNia.Vfuchong.LoginMsgApi;
import com.sydeNia.Vfuchong.LoginMsgApiTool;
import com.sydeNia.Vfuchong.RechargeCallBack;
import com.sydeNia.b.ApduUtil;
import com.sydeNia.b.CardState;
import com.sydeNia.b.DialogHelper;
import com.sydeNia.b.Logger;
import com.sydeNia.b.NfcConfig;
import com.sydeNia.b.NfcTagHolder;
import com.sydeNia.b.NetworkUtil;
import com.sydeNia.view.BridgeWebView;

public class WebActivity extends Activity {
    private BridgeWebView bridgeWebView;
    private LinearLayout backLayout;
    private JavaSctiptMethods jsMethods;
    private String logTag = "WebActivity";
    private TextView titleView;
    private Resources resources;
    private NfcAdapter nfcAdapter;
    /**
     * Set to 2 by onNewIntent and to 1 by onResume; onResume replays getIntent() only while it is
     * not 2, so once a dispatched tag intent has arrived the launch intent is not processed again
     * on later resumes.
     */
    private int resumeState;
    private PendingIntent pendingIntent;

    public WebActivity(){
        // The callback is handed this activity, and its onCode logs the code after the superclass
        // has handled it.
        RechargeCallBack callBack = new RechargeCallBack(this){
            @Override
            public void onCode(int backCode) {
                super.onCode(backCode);
                Logger.info(logTag,"get back code: "+backCode);
            }
        };
    }

    /**
     * Default start page, replaced in initUrl by a stored unfinished URL or an accepted extras URL
     * before the query parameters are appended.
     */
    private String url = "https://www.vfcsz.com/wuxi/";

    /**
     * Order matters: the stored URL replaces the default first, then an extras URL may replace
     * that, and only then are openid and phone appended, so every source gets the same query.
     */
    private void initUrl() {
        String phone = "";
        String openid = "";
        if (LoginMsgApiTool.getMloginTool() != null) {
            phone = LoginMsgApiTool.getMloginTool().getPhone();
            openid = LoginMsgApiTool.getMloginTool().getSessionKey();
            String unFinishUrl = LoginMsgApiTool.getMloginTool().getUrl();
            if (!TextUtils.isEmpty(unFinishUrl)) {
                url = unFinishUrl;
            }
            // Extras are consulted only when the login tool exists and only when "type" is 1.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                if (1 == bundle.getInt("type")){
                    String extraUrl = bundle.getString("url");
                    // The extras URL is checked against the URL chosen so far, which may already
                    // be the stored unfinished one.
                    if (isSameSite(extraUrl, url)) {
                        url = extraUrl;
                    } else {
                        Logger.info(logTag, "ignore url from extras: " + extraUrl);
                    }
                }
            }
        }
        // the session key is masked before logging
        String maskedOpenid = TextUtils.isEmpty(openid) ? openid : "***";
        Logger.info(logTag, "get phone: " + phone + " ,openid: " + maskedOpenid);
        String pathStr = "";
        Intent intent = getIntent();
        if (intent != null) {
            pathStr = intent.getStringExtra("path");
        }
        Logger.debug(logTag, "pathStr=" + pathStr);
        // With openid "k" and phone "p" this gives url?openid=k&phone=p; with only phone it gives
        // url?phone=p; with neither the URL is left unchanged.
        if (!TextUtils.isEmpty(openid)) {
            url = url + "?openid=" + openid;
            if (!TextUtils.isEmpty(phone)) {
                url = url + "&phone=" + phone;
            }
        } else {
            if (!TextUtils.isEmpty(phone)) {
                url = url + "?phone=" + phone;
            }
        }
        // The session key is replaced in the logged URL so it does not appear in logs.
        Logger.info(logTag, "get url: " + (TextUtils.isEmpty(openid) ? url : url.replace(openid, "***")));

        // The dialog asks the user to log in; it appears when either value is missing, even though
        // the page still loads afterwards.
        if (TextUtils.isEmpty(openid) || TextUtils.isEmpty(phone)){
            new DialogHelper().showDialog(this,"用户未登录，请您登录", 2, CallBackTool.getCallBack());
        }
    }

    /**
     * Matches only scheme and host, both compared case-insensitively; path, query and port are
     * ignored. An empty input or a candidate without host or scheme gives false, and a null base
     * host makes equalsIgnoreCase return false.
     */
    private static boolean isSameSite(String candidate, String base) {
        if (TextUtils.isEmpty(candidate) || TextUtils.isEmpty(base)) {
            return false;
        }
        Uri candidateUri = Uri.parse(candidate);
        Uri baseUri = Uri.parse(base);
        String candidateHost = candidateUri.getHost();
        String candidateScheme = candidateUri.getScheme();
        return candidateHost != null && candidateScheme != null
                && candidateHost.equalsIgnoreCase(baseUri.getHost())
                && candidateScheme.equalsIgnoreCase(baseUri.getScheme());
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj == null) {
                        return;
                    }
                    String titleStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(titleStr)) {
                        titleView.setText(titleStr);
                    } else {
                        titleView.setText(getResources().getText(R.string.title));
                    }
                    break;
                case 2:
                    titleView.setText(getResources().getText(R.string.title));
                    break;

                case 3:
                    backLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    backLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Reads the title of the current back/forward list entry; called when the page reports a title
     * and right after goBack.
     */
    private void updateTitle() {
        WebHistoryItem webHistoryItem = bridgeWebView.copyBackForwardList().getCurrentItem();
        if (null != webHistoryItem) {
            //以网页的标题设置Activity的标题
            titleView.setText(webHistoryItem.getTitle());
        }
    }

    private void initViews() {
        resources = getResources();
        // ApduUtil.tag is static, so a tag left by an earlier instance is cleared before this page
        // can use it.
        ApduUtil.tag = null;
        bridgeWebView = (BridgeWebView) findViewById(R.id.web_activity_webview);
        backLayout = (LinearLayout) findViewById(R.id.web_activity_back);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.web_activity_title);
        titleView = (TextView) findViewById(R.id.web_activity_titleStr);
        ImageView backImage = (ImageView) findViewById(R.id.web_activity_back_image);
        TextView backText = (TextView) findViewById(R.id.web_activity_back_text);

        // Must follow the findViewById calls because jsMethods is built around the WebView found
        // there.
        jsMethods = new JavaSctiptMethods(this, bridgeWebView);
        jsMethods.setHandler(handler);
        bridgeWebView.setHandler(handler);
        bridgeWebView.setActivity(this);

        // 注册网络变化广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onDestroy, so each created instance registers
        // exactly once.
        registerReceiver(networkReceiver, filter);

        // The back button closes the activity outright, without stepping back through web history.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUrl must run before initWebView, which loads url, and initViews before initWebView,
        // which injects the jsMethods created there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        NetworkUtil.checkNetwork(this);
        initUrl();
        initViews();
        initWebView();
    }

    private NetworkChangeReceiver networkReceiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销网络变化广播接收器
        unregisterReceiver(networkReceiver);

        try{
            // The APDU lists are static, so clearing them keeps a later instance from replaying
            // this page's card commands.
            CardState.readerApduList = null;
            CardState.writerApduList = null;
            bridgeWebView.clearCache(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initWebView() {
        bridgeWebView.injectJsInterface(jsMethods);
        // File access is off, mixed content is never allowed, and text zoom is fixed at 100 so the
        // page layout does not follow the system font size.
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        bridgeWebView.getSettings().setSupportMultipleWindows(true);
        bridgeWebView.getSettings().setAllowFileAccess(false);
        bridgeWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        bridgeWebView.getSettings().setTextZoom(100);
        bridgeWebView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Loads the rewritten URL, while setHost below receives the host parsed from the
        // unrewritten url.
        bridgeWebView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(url));
        bridgeWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                updateTitle();
            }
        });

        // 获取Web站点的域名
        Uri webUri = Uri.parse(url);
        String mainHost = webUri.getHost();
        bridgeWebView.setHost(mainHost);
    }

    /**
     * Shows the network error view while disconnected and reloads the page only when a connection
     * returns after being lost.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final String networkType = intent.getStringExtra("type");

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean is_Connection = NetworkUtil.isConnected(WebActivity.this);
                View errorView = findViewById(R.id.lay_network_error);
                // 只在网络断开后恢复时重新加载
                boolean wasDown = errorView.getVisibility() == View.VISIBLE;
                errorView.setVisibility(is_Connection ? View.GONE : View.VISIBLE);
                if (is_Connection && wasDown){
                    bridgeWebView.getSettings().setSavePassword(false);
                    bridgeWebView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(url));
                }
            }
        }
    }

    private void goBackWeb(){
        bridgeWebView.goBack();
        updateTitle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, the back key steps back inside the page and updates the title instead
        // of leaving the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && bridgeWebView.canGoBack()) {
            goBackWeb();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onBackPressed() {
        // Steps back in web history unless the current page is exactly the start URL; from there,
        // back leaves the activity.
        if (bridgeWebView.canGoBack() && !bridgeWebView.getUrl().equals(url) &&
                !bridgeWebView.getUrl().equals(url)) {
            bridgeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reached for tag intents from foreground dispatch and from onResume replaying the launch
     * intent. Any exception while talking to the card is printed and swallowed, so the page then
     * receives no result for that tap.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        resumeState = 2;
        Logger.info(logTag, "onNewIntent()...............");
        Parcelable p = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (null != p) {
            try {
                ApduUtil.resources = resources;
                ApduUtil.tag = p;
                // Cached response and card data are cleared so results from a previously tapped
                // card are not reused for this one.
                ApduUtil.cachedResponse = null;
                ApduUtil.cachedCardData = null;
                if (CardState.operationType == CardState.READ) { // 读卡
                    if (null != CardState.readerApduList) {
                        Logger.info(logTag, "onNewIntent 读卡 get StringUtil.readerApduList: " + CardState.readerApduList);
                        String backApdu = ApduUtil.readCard(CardState.readerApduList);
                        Logger.info(logTag, "onNewIntent 读卡 get str backApdu: " + backApdu);
                        jsMethods.backApdu(backApdu, "read");
                    }
                } else if (CardState.operationType == CardState.WRITE) {  // 写卡
                    if (null != CardState.writerApduList) {
                        String backApdu = ApduUtil.writeCard(CardState.writerApduList);
                        Logger.info(logTag, "onNewIntent 写卡 get str backApdu: " + backApdu);
                        jsMethods.backApdu(backApdu, "write");
                    }
                }
                // Checked on every tag intent regardless of operation type, so a read or write and
                // a historical-bytes reply can both be sent for one tap.
                if (CardState.isGetHistoricalBytes) {
                    Logger.info(logTag, "isgetHistoricalBytes.............");
                    jsMethods.backHistoricalBytes();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a tag extra, a tag kept in NfcTagHolder is reused; backid is sent even when
            // readCardInfo2 returns early because its APDU list is null.
            Parcelable mP = NfcTagHolder.tag;
            Logger.info(logTag, "onNewIntent()...........p == null");
            if (null != mP) {
                ApduUtil.tag = mP;
                Logger.info(logTag, "onNewIntent p for null.............");
                //获取卡的id
                readCardInfo2();
                if (null != jsMethods){
                    jsMethods.backid();
                }
            }
        }
    }

    /**
     * Selects by operationType values 1 and 2 and runs the matching APDU list against the tag
     * already set in ApduUtil; any other value does nothing.
     */
    private void readCardInfo2(){
        try{
            if (CardState.operationType == 1) {
                Logger.info(logTag, "readCardInfo() 读卡.........");
                if (null == CardState.readerApduList) {
                    return;
                }
                String str = ApduUtil.readCard(CardState.readerApduList);
                Logger.info(logTag, "readCardInfo() get str backApdu: " + str);
                jsMethods.backApdu(str, "read");
            } else if (CardState.operationType == 2) {
                Logger.info(logTag, "readCardInfo() 写卡.........");
                if (null == CardState.writerApduList) {
                    return;
                }
                String str = ApduUtil.writeCard(CardState.writerApduList);
                jsMethods.backApdu(str, "write");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch is only allowed while the activity is in the foreground, so it is
        // turned off on pause and back on in onResume.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeState != 2) {
            resumeState = 1;
            onNewIntent(getIntent());
        }
        // The adapter is null on devices without NFC, in which case dispatch is skipped.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP sends tag intents to onNewIntent of this running instance instead of starting
        // a new one; from Android 12 the PendingIntent must be mutable so the system can add the
        // tag extras.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, WebActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, NfcConfig.intentFilters, NfcConfig.techLists);
        }
    }
}
