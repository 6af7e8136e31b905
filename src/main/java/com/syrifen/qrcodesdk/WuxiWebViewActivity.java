/*
 * Web screen built on NfcActivity. It loads the address passed in the "url" intent extra into a
 * BridgeWebView, and its back button is wired to WebViewCloseListener. onCreate must set the
 * layout before initWebView looks up the views. initWebView must run before setupReturnButton,
 * because it is the step that assigns returnButton. An optional "hiddenTitle" extra hides the
 * title bar.
 */
package com.syrifen.qrcodesdk;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.syrifen.jsbridge.BridgeWebView;
import com.syrifen.jsbridge.nfc.NfcActivity;

public class WuxiWebViewActivity extends NfcActivity {


    private BridgeWebView webView;
    private LinearLayout returnButton;
    private RelativeLayout titleBar;

    private String url;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuxi_web_view);
        initWebView();
        // returnButton is null until initWebView has run, so this call must stay after it.
        setupReturnButton();
    }

    private void setupReturnButton() {
        returnButton.setOnClickListener(new WebViewCloseListener(this));
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        returnButton = (LinearLayout) findViewById(R.id.ll_return_back);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //关于 WebView 设置，以下属性需要注意
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //不显示缩放工具
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // The initial scale is given in percent, so 25 means a quarter of full size.
        webView.setInitialScale(25);


        //        禁止https页面混合加载http资源
        //        与5.0兼容，保持https和http网页都可以正常访问
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setDomStorageEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        WuxiWebViewActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen's density bucket picks the default zoom. High, extra-high and TV densities
        // get FAR, low gets CLOSE, and medium or any other density gets MEDIUM.
        int densityDpi7_0 = metrics.densityDpi;
        if (densityDpi7_0 == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi7_0 == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi7_0 == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi7_0 == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi7_0 == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Extras are read only when an intent exists. getBooleanExtra defaults to false, so the
        // title bar stays unless hiddenTitle is true.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            if (getIntent().getBooleanExtra("hiddenTitle", false)) {
                titleBar.setVisibility(View.GONE);
            }
            // A null or empty url skips loading and leaves the page blank.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
        webView.setWebViewClient(new WuxiWebViewClient(this));
    }


}
