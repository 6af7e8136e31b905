package com.syrifen.qrlib.json;

/**
 * Answer of the riding-code server: code 200 ok, 403 login no longer valid, 500 refused with
 * ret_code (and ret_data); data is the JSON text of the result.
 */
public class ServiceRespond {

    public int code;
    public String ret_code;
    public String ret_data;
    public String data;
    /** The service method this answers. */
    public String method;

    /**
     * @return true when this is the answer to the service method {@code method}
     */
    public boolean verify(String method) {
        return method != null && method.equals(this.method);
    }
}
