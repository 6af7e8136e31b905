/*
 * Adapts the JsBridge handler callback to handle by wrapping the bridge's callback in a new
 * JsResponse, so subclasses reply to the page through respond.
 */
package common.bridge.web.js;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 页面调用的 Java 方法，注册在 BridgeWebView 上；response 把结果回给页面。
 */
public abstract class JsHandler implements BridgeHandler {

    public abstract void handle(String data, JsResponse response);

    @Override
    public void handler(String data, CallBackFunction function) {
        handle(data, new JsResponse(function));
    }
}
