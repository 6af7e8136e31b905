// Stand-in for cmbapi.CMBApi of the China Merchants Bank payment SDK (not served by any registry
// here).
package cmbapi;

public interface CMBApi {

    boolean isCMBAppInstalled();

    void sendReq(CMBRequest request);
}
