/*
 * Shows one url in a WebView under a title bar with back, share and mini-program buttons, all
 * driven by extras of the starting Intent. The share and mini-program buttons are only made
 * visible and wired when their extras are present. The title falls back to title whenever name is
 * empty, not only when isRollPager is set. Back first walks the page history, and onDestroy tears
 * the WebView down.
 */
package com.jalrorex.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.app.R;
import com.jalrorex.app.utils.wx.WxJumpAppUtil;
import com.jalrorex.app.utils.wx.WxShareUtils;
import com.jalrorex.data.http.ServerSetting;

/**
 * 应用内浏览器。Extras: url; title 与 name（isRollPager 为 true 时标题用 title，否则用 name）；
 * shareTitle、shareContent、imageUrl（有 shareTitle 时可分享到微信）；isJumpWxApp 与 appLetId（可打开小程序）。
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_web);

        // All extras are optional: a missing string reads as null and a missing boolean as false.
        final String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String name = getIntent().getStringExtra("name");
        final String shareTitle = getIntent().getStringExtra("shareTitle");
        final String shareContent = getIntent().getStringExtra("shareContent");
        boolean isRollPager = getIntent().getBooleanExtra("isRollPager", false);
        boolean isJumpWxApp = getIntent().getBooleanExtra("isJumpWxApp", false);
        final String appLetId = getIntent().getStringExtra("appLetId");

        ((TextView) findViewById(R.id.in_app_web_title)).setText(isRollPager || TextUtils.isEmpty(name) ? title : name);
        findViewById(R.id.in_app_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        View share = findViewById(R.id.in_app_web_share);
        // Any non-empty shareTitle shows the button, even with no shareContent, which is then
        // passed on as an empty string.
        if (!TextUtils.isEmpty(shareTitle)) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WxShareUtils.shareToTimeLine(WebViewActivity.this, shareTitle,
                            shareContent == null ? "" : shareContent, WxShareUtils.TYPE_SESSION);
                }
            });
        }

        View applet = findViewById(R.id.in_app_web_applet);
        // Both the flag and a non-empty appLetId are needed; either one alone leaves the button
        // untouched.
        if (isJumpWxApp && !TextUtils.isEmpty(appLetId)) {
            applet.setVisibility(View.VISIBLE);
            applet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WxJumpAppUtil.jumpWxApp(WebViewActivity.this, appLetId);
                }
            });
        }

        webView = (WebView) findViewById(R.id.in_app_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing each
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            // The url goes through ServerSetting.rewrite before loading; with no url, nothing is
            // loaded and the view stays blank.
            webView.loadUrl(ServerSetting.rewrite(url));
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited inside the WebView first, so leaving a page three
        // links deep takes three presses plus one.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // destroy() frees the WebView's own resources, and the view must not be used after this
        // call.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
