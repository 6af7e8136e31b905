package com.syrifen.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The SDK's H5 web view: the JsBridge web view (page and Java call each other's named handlers)
 * taking handlers of this package, with callbacks for a page that finished or failed to load and
 * events fired into the page.
 */
public class BridgeWebView extends com.github.lzyzsd.jsbridge.BridgeWebView {

    private Runnable pageFinishedCallback;
    private Runnable pageErrorCallback;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            registerHandler(handlerName, bridge(handler));
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        setDefaultHandler(handler == null ? null : bridge(handler));
    }

    public void setPageFinishedCallback(Runnable callback) {
        pageFinishedCallback = callback;
    }

    public void setPageErrorCallback(Runnable callback) {
        pageErrorCallback = callback;
    }

    /**
     * Fires the DOM event {@code name} (e.g. "pause", "back") on the page's document.
     */
    public void dispatchEvent(String name) {
        evaluateJavascript("(function(){var e=document.createEvent('Events');e.initEvent('" + name
                + "',false,false);document.dispatchEvent(e);})();", null);
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageFinishedCallback != null) {
                    pageFinishedCallback.run();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (pageErrorCallback != null) {
                    pageErrorCallback.run();
                }
            }
        };
    }

    private static com.github.lzyzsd.jsbridge.BridgeHandler bridge(final BridgeHandler handler) {
        return new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction function) {
                handler.handler(data, function == null ? null : new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                        function.onCallBack(response);
                    }
                });
            }
        };
    }
}
