// Stand-in for cmbapi.CMBRequest of the China Merchants Bank payment SDK (not served by any
// registry here): a payment request, handed to the bank's app or to its H5 cashier.
package cmbapi;

public class CMBRequest {

    public String method;
    public String CMBJumpAppUrl;
    public String CMBH5Url;
    public String requestData;
}
