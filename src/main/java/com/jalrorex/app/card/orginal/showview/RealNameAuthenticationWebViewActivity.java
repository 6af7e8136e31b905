/*
 * Shows a screen whose bridge web view loads a fixed page, lets that page close the activity
 * through a registered bridge handler, and makes the back button step through the web history
 * before closing. onCreate sets the layout, then calls initView before loadUrl, because initView
 * looks up the web view that loadUrl uses.
 */
package com.jalrorex.app.card.orginal.showview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalrorex.app.R;

public class RealNameAuthenticationWebViewActivity extends Activity {

    private BridgeWebView mBridgeWebView;
    private TextView title;
    private static final String url = "";

 private void initView(){
        mBridgeWebView = findViewById(R.id.bridge_webView);
        mBridgeWebView.clearCache(true);
        // The page can call the "finish" handler to close this activity; its data and callback are
        // ignored.
        mBridgeWebView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBridgeWebView.getOriginalUrl();
                // Index 0 means there is no earlier page in the history, so back leaves the
                // activity instead of navigating.
                if (mBridgeWebView.copyBackForwardList().getCurrentIndex() == 0) {
                    finish();
                } else {
                    mBridgeWebView.goBack();
                }
            }
        });
        title = findViewById(R.id.title_textview);
        title.setText(mBridgeWebView.getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_authentication);
         try {
             initView();
             mBridgeWebView.loadUrl(url);
         } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
