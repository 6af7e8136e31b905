package com.syrifen.qrlib.json;

/**
 * Body of an HTTP error from the riding-code server.
 */
public class ServiceErrorRespond {

    public String ret_code;
}
