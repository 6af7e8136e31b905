// Stand-in for the JsBridge library's CallBackFunction (com.github.lzyzsd:jsbridge, not served): the
// answer to one bridge call, sent back to the other side.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
