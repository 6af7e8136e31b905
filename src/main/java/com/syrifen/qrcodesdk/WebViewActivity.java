/*
 * Loads the page passed in the "url" extra into the base class's WebView, after passing the
 * address through ServerSetting.rewrite.
 */
package com.syrifen.qrcodesdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

public class WebViewActivity extends com.syrifen.baseactivity.WebViewActivity {

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            // Nothing loads when the extra is missing or empty.
            if (!TextUtils.isEmpty(mUrl)) {
                webView.loadUrl(com.jalrorex.data.http.ServerSetting.rewrite(mUrl));
            }
        }
    }

    @Override
    protected void startPayForResult(Activity activity, String text, int requestCode) {

    }
}
