package com.syrifen.qrlib.json;

/**
 * Body of a call to the riding-code server: the service method and its business parameters as a
 * JSON text.
 */
public class ServiceBody {

    private String method;
    private String biz_content;
    private String service;

    public ServiceBody(String method, String biz_content, String service) {
        this.method = method;
        this.biz_content = biz_content;
        this.service = service;
    }

    public ServiceBody() {
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getBiz_content() {
        return biz_content;
    }

    public void setBiz_content(String biz_content) {
        this.biz_content = biz_content;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
