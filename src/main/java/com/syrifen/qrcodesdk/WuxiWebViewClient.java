/*
 * WebViewClient that cancels loading on certificate errors and keeps every followed link inside
 * the same WebView.
 */
package com.syrifen.qrcodesdk;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WuxiWebViewClient extends WebViewClient {
    final WuxiWebViewActivity activity;

    WuxiWebViewClient( WuxiWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        //证书错误时停止加载
        sslErrorHandler.cancel();
    }

    /**
     * 点击链接继续在当前 webView 中响应，而不是新开 Android 的系统 WebBrowser 中响应
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView that this client has already handled the navigation by
        // loading it in the same view.
        return true;
    }




}
