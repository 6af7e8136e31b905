// Stand-in for com.mps.mpsblesdk.IBleConnectListener of the MPS bluetooth card-reader SDK (not
// served by any registry here): how a connect attempt ends.
package com.mps.mpsblesdk;

public interface IBleConnectListener {

    void setResult(boolean connected);

    void setResult(String errorCode, String errorMsg);
}
