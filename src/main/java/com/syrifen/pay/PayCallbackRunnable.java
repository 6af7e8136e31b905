/*
 * Posted to the web view's thread, it calls the page's payCallback with the result code, e.g.
 * javascript:payCallback(0).
 */
package com.syrifen.pay;

class PayCallbackRunnable implements Runnable {
    final PayChannel channel;
    final int code;

    PayCallbackRunnable(PayChannel channel, int code) {
        this.channel = channel;
        this.code = code;
    }

    @Override
    public void run() {
        channel.webView.loadUrl("javascript:payCallback(" + code + ")");
    }
}
