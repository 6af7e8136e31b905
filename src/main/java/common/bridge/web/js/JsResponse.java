/*
 * Wraps one bridge callback; respond passes the given string straight to it, which sends the
 * result back to the page.
 */
package common.bridge.web.js;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 回给页面的结果。
 */
public class JsResponse {

    private final CallBackFunction function;

    public JsResponse(CallBackFunction function) {
        this.function = function;
    }

    public void respond(String data) {
        function.onCallBack(data);
    }
}
