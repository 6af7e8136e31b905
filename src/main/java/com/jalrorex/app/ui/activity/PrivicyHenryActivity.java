/*
 * Shows a web page in a bridge web view whose URL comes from the "url" extra of the launching
 * intent. If reading that extra or setting up the page throws, it loads ZHJTUtil.webviewurl
 * instead. Pages call the native side through named bridge handlers. "loadUrl" opens the given
 * address in a new instance of this same activity, so nested pages stack as activities. The back
 * button steps back through the web view's history before closing, and each page title received is
 * copied into the title bar.
 */
package com.jalrorex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalrorex.app.R;
import com.jalrorex.app.henry.orginal.ZHJTUtil;

public class PrivicyHenryActivity extends AppCompatActivity {

    private final static String TAG = "PrivicyHenryActivity";

    public static String privacy_url = "https://agreement.example/package/privacy-agreement.html";
    public static String service_rul = "https://agreement.example/package/user-agreement.html";

    private BridgeWebView mBridgeWebView;

    String currentUrl = "";

    ZHJTUtil zhjtUtil;

    TextView titleTextView;


    /**
     * UI的初始化
     */
    private void initViews() {
        // Relies on setContentView having run first, so it must stay after that call in onCreate.
        mBridgeWebView = (BridgeWebView) findViewById(R.id.test_bridge_webView);
        // 清除缓存
        mBridgeWebView.clearCache(true);
        // Catches bridge messages sent without a handler name; it only logs them and replies with
        // a fixed string.
        mBridgeWebView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, "DefaultHandler接收全部来自web的数据：" + data);
                // 收到数据回传给web
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });

        mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleTextView is assigned near the end of initViews, and pages load only after
                // initViews returns, so it is set before titles arrive.
                titleTextView.setText(title);
                if (title.equals("乘车码")) {
                }
            }
        });

        // 处理web端调过来的数据,注册一个指定的handler，web端调用的时候需要写出handler name
        mBridgeWebView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, "指定Handler接收来自web的数据：" + data);
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
            }
        });

        //处理web 重载地址，在新的页面中打开
        mBridgeWebView.registerHandler("loadUrl", new BridgeHandler() {
            @Override
            public void handler(final String url, CallBackFunction function) {
                Log.e(TAG, "重载url：" + url);
                try {
                    // Posting queues the launch on the view's UI thread instead of starting the
                    // activity inside the bridge callback.
                    mBridgeWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "重载url");
                            // Each call pushes a new activity whose onCreate reads this "url"
                            // extra. Returning from it leaves the previous page as it was.
                            Intent intent = new Intent(PrivicyHenryActivity.this, PrivicyHenryActivity.class);
                            Bundle data = new Bundle();
                            data.putString("url", url);

                            intent.putExtras(data);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.share_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This text view closes the page rather than sharing it.
                finish();
            }
        });
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mBridgeWebView.getOriginalUrl();
            WebBackForwardList mWebBackForwardList = mBridgeWebView.copyBackForwardList();
            // Index 0 means the current entry is the first in the history, so there is nothing to
            // go back to and the activity closes.
            if (mWebBackForwardList.getCurrentIndex() == 0) {
                finish();
            } else {
                mBridgeWebView.goBack();

            }
        }
    });

        titleTextView = findViewById(R.id.title_textview);
        // Shows whatever title the view has before any page loads; onReceivedTitle replaces it
        // once the page reports its own.
        titleTextView.setText(mBridgeWebView.getTitle());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_henry);
        zhjtUtil = new ZHJTUtil(this);
        try {
            initViews();
            // When the intent carries no extras, bundle is null and getString throws, which sends
            // control to the fallback page below.
            Bundle bundle = this.getIntent().getExtras();
            currentUrl = bundle.getString("url");
            System.out.println("传来" + currentUrl);

            // 加载网页
            mBridgeWebView.loadUrl(currentUrl);

        } catch (Exception e) {
            mBridgeWebView.loadUrl(ZHJTUtil.webviewurl);

            e.printStackTrace();
        }
    }


}
