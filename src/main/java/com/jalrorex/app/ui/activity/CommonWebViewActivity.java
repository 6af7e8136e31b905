/*
 * Shows the page whose URL comes from the "deliverData" extra, with JavaScript enabled. The top
 * bar's back action closes the activity, and page titles reported by the WebView are copied into
 * the bar.
 */
package com.jalrorex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalrorex.app.R;
import com.jalrorex.app.entity.DeliverData;
import com.jalrorex.app.ui.view.CustomTopBar;

import core.common.app.util.StatusBarUtils;

public class CommonWebViewActivity extends AppCompatActivity {

    public CustomTopBar topBar;
    public BridgeWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);

        topBar = findViewById(R.id.top_bar);
        topBar.setOnBackListener(new CustomTopBar.OnBackListener() {
            @Override
            public void onBack() {
                CommonWebViewActivity.this.finish();
            }
        });

        StatusBarUtils.setStatusBar(CommonWebViewActivity.this);

        webView = (BridgeWebView) findViewById(R.id.web_view);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles beginning with "http", such as a bare address, are skipped so the bar
                // keeps its current text.
                if (topBar != null && !title.startsWith("http"))
                    topBar.setTitle(title);
            }

        });

        WebSettings settings = webView.getSettings();
        // Enabled before loadUrl so scripts on the first page already run.
        settings.setJavaScriptEnabled(true);

        // A missing extras bundle or DeliverData is caught here and leaves the web view empty.
        try {
            DeliverData deliverData = (DeliverData) getIntent().getExtras().get("deliverData");
            webView.loadUrl(deliverData.getLinkUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * GONE rather than INVISIBLE, so a hidden bar also gives up its layout space.
     */
    public void setTopBarVisible(boolean visible) {
        topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
