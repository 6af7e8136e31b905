/*
 * Shows a web page in a JS-bridge WebView. It takes the address from the launching intent's "url"
 * extra and passes it through ServerSetting.rewrite, falling back to CardOriginalUtil.webviewurl
 * when anything in setup throws. initViews must run before the URL is loaded, because it creates
 * the bridge handlers, the title callback and the button listeners. The page can call the
 * "loadUrl" handler, which starts a new instance of this same activity for the given address, so
 * pages stack as separate activities. The back button walks the WebView history first and closes
 * the screen only at its first entry.
 */
package com.jalrorex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalrorex.app.R;
import com.jalrorex.app.card.orginal.CardOriginalUtil;

public class PrivicyShowActivity extends AppCompatActivity {

    private BridgeWebView mBridgeWebView;
    private static final String TAG = "PrivicyShowActivity";
    TextView titleTextView;
    CardOriginalUtil cardOriginalUtil;
    /**
     * Wires the bridge, the title callback and the buttons. titleTextView is only assigned at the
     * end, which works because onReceivedTitle cannot fire before onCreate loads a URL after this
     * method returns.
     */
    private void initViews() {

        mBridgeWebView = (BridgeWebView) findViewById(R.id.test_bridge_webView);
        // Passing true also drops disk-cached files, so each opening of the screen fetches the
        // page again.
        mBridgeWebView.clearCache(true);
        // The default handler answers bridge messages that name no registered handler; it logs the
        // data and replies with a fixed acknowledgement.
        mBridgeWebView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, "DefaultHandler接收全部来自web的数据：" + data);
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }

        });
        mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTextView.setText(title);
                switch (title){
                    case "乘车码":

                        break;
                }

            }
        });
        mBridgeWebView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, "指定Handler接收来自web的数据：" + data);
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");

            }

        });
        // Instead of reloading this WebView, opens a fresh PrivicyShowActivity whose "url" extra
        // is the string sent from the page; closing that activity returns to the current page.
        mBridgeWebView.registerHandler("loadUrl", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                Log.e(TAG, "重载url：" + data);
                try {
                    // post puts the activity start on the WebView's UI-thread queue; the
                    // surrounding catch covers only the scheduling, not failures inside run.
                    mBridgeWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG,"重载url");
                            Intent s = new Intent(PrivicyShowActivity.this, PrivicyShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", data);
                            s.putExtras(bundle);
                            startActivity(s);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        findViewById(R.id.share_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBridgeWebView.getOriginalUrl();

                // Index 0 means there is no earlier page in this WebView's history, so back closes
                // the activity; otherwise it steps back one page.
                if(mBridgeWebView.copyBackForwardList().getCurrentIndex()==0) {
                    finish();
                } else{
                    mBridgeWebView.goBack();
                }
            }
        });
        titleTextView = (TextView) findViewById(R.id.title_textview);
        titleTextView.setText(mBridgeWebView.getTitle());
    }

    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_webview);

        cardOriginalUtil = new CardOriginalUtil(this);
        try {
            initViews();
            // If the intent carries no extras, bundle is null and the lookup throws, so the catch
            // loads the fallback address instead.
            Bundle bundle = getIntent().getExtras();
            url = bundle.getString("url");
            mBridgeWebView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(url));
        }catch (Exception e){
            mBridgeWebView.loadUrl(CardOriginalUtil.webviewurl);
            e.printStackTrace();
        }

    }
    public static String privacy_url = "https://agreement.example/package/agreement.html";//隐私协议地址
    public static String service_rul = "https://agreement.example/package/userAgreement.html";//服务条款地址
}
