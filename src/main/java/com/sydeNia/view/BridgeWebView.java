/*
 * Wraps a WebView that draws a thin progress bar pinned to the top of the visible area, exposes
 * one reflective JavaScript bridge, and filters link navigation against a fixed host list. tel:
 * links open the dialer through the attached Activity. Links to listed hosts or their subdomains
 * are reloaded with a Referer header, and all other links are dropped. Load errors show an inline
 * error page, and SSL errors abort the load.
 */
package com.sydeNia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.sydeNia.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    /**
     * Matched in shouldOverrideUrlLoading by exact host or by any subdomain suffix; hosts not
     * listed here cannot be reached by clicking a link.
     */
    private String[] trustedHosts = {"www.wallet-site.example", "wallet-pay.example"};

    private String logTag = "BridgeWebView";

    private ProgressBar progressBar;

    private Activity activity;

    public BridgeWebView(Context context) {
        super(context);
        initView(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. The bar is 8 pixels high, fills the width at position 0,0,
     * and is added as a child view, so it would scroll with the content unless onScrollChanged
     * moved it back.
     */
    private void initView(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 8, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.h5progressbar));

        getSettings().setSavePassword(false);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        addView(progressBar);

        setWebViewClient(new BridgeWebViewClient());
        setWebChromeClient(new BridgeChromeClient());
    }

    /**
     * JavaScript is enabled only when a bridge is injected. Pages reach the bridge as
     * window.jsInterface and can call only invokeMethod on the holder, never the target directly.
     */
    public void injectJsInterface(Object object) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterfaceHolder(object), "jsInterface");
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Shifts the bar to the current scroll offset so it stays at the top of the visible area
        // instead of scrolling off with the page.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setHost(String host) {
    }

    /**
     * Must be set before a tel: link is tapped, since the dialer is started from this Activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHandler(Handler handler) {

    }


    public class JsInterfaceHolder {

        private Object target;

        public JsInterfaceHolder(Object target) {
            this.target = target;
        }

        // Calls the target's declared method of that name that takes a String[]
        @JavascriptInterface
        public void invokeMethod(String method, String[] arg) {
            // getDeclaredMethod searches only methods declared on the target's own class, not
            // inherited ones, and matches a single String[] parameter.
            Class<?>[] parameterTypes = {String[].class};

            try {
                Method method1 = target.getClass().getDeclaredMethod(method, parameterTypes);
                // Wrapping arg in an Object[] passes the whole array as one argument; passing arg
                // directly would spread it across the varargs. Failures are only printed, and
                // JavaScript gets no result either way.
                method1.invoke(target, new Object[]{arg});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    public class BridgeWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stops the failed load and replaces the page with a static error message loaded from
            // a string.
            view.stopLoading();
            view.clearView();
            Log.e(logTag, "errorCode== " + errorCode);
            Log.e(logTag, "description== " + description);
            view.loadDataWithBaseURL(null, "<HTML><head>\n" +
                    " <meta charset=\"UTF-8\">\n" +
                    " <meta name=\"viewport\"\n" +
                    " content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +
                    " <title>error</title>\n" +
                    " <style>\n" +
                    "\t*{margin:0;padding:0;}\n" +
                    "\t#tip{width:100%;height:30px;text-align:center;position:absolute;top:50%;margin-top:-15px;}\n" +
                    " </style>\n" +
                    "</head>" +
                    "<body bgcolor=#fefefe><section id=\"tip\" class=\"notop\">\n" +
                    " <p style=\"color:#888888;font-size:18px;\">加载失败，请重试\n" +
                    " </p></section></body></html>", "text/html", "UTF-8", null);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abort the page load rather than continue past the
            // certificate error.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(logTag, "shouldOverrideUrlLoading url== " + url);
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String referer = "";
            boolean sameStr = false;
            try {
                Map<String, String> header = new HashMap<>();
                // On 4.4.3 and 4.4.4 the header name carries a trailing space
                if ("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
                    referer = view.getOriginalUrl();
                    header.put("Referer ", referer);
                } else {
                    referer = view.getOriginalUrl();
                    header.put("Referer", referer);
                }
                String host = Uri.parse(url).getHost();
                // If activity was never set, the resulting exception is caught below and the link
                // is swallowed.
                if (url.startsWith("tel:")) {
                    Log.e(logTag,"url startsWith tel .......");
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setComponent(null);
                    activity.startActivity(intent);
                    return true;
                }
                try {
                    // For example, host m.wallet-pay.example ends with .wallet-pay.example and
                    // matches, while otherwallet-pay.example does not, because the dot is
                    // required. A URL without a host yields null, and the exception is caught,
                    // leaving sameStr false.
                    for (String trustedHost : trustedHosts) {
                        sameStr = host.equals(trustedHost) || host.endsWith("." + trustedHost);
                        Log.e(logTag, "sameStr: " + sameStr);
                        if (sameStr) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (sameStr) {
                    Log.e(logTag, "host str same.......");
                    view.getSettings().setSavePassword(false);
                    view.loadUrl(url, header);
                } else {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            return true;
        }
    }


    public class BridgeChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar once loading completes and shows it again when a later load reports
            // less than 100.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

}
